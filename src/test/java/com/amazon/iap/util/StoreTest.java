package com.amazon.iap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.appsomniacs.da2.DA2Activity;
import com.appsomniacs.da2.StartApp;
import com.mirimex.livepatcher.LauncherActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The game's store side, started as the app starts it, against the stand-in store. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private static final String PROPACK = DA2Sku.PROPACK.getSku();
    private static final UserData PLAYER = new UserData("player-1", "US");

    private final Context app = RuntimeEnvironment.getApplication();
    private final DA2IapManager manager = new DA2IapManager(app);
    private final DA2PurchasingListener listener = new DA2PurchasingListener(manager);

    @Before
    public void startGame() throws Exception {
        PurchasingService.setPaidForTest(false);
        StartApp.installEngine();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent game = shadowOf(launcher).getNextStartedActivity();
        Robolectric.buildActivity(DA2Activity.class, game).setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String state(DA2Sku sku) {
        return app.getSharedPreferences("da2iap", Context.MODE_PRIVATE).getString(sku.getSku(), null);
    }

    private static Map<String, Product> catalog() {
        return Collections.singletonMap(PROPACK, new Product(PROPACK));
    }

    @Test
    public void startTakesTheStoreUserAndItsCatalog() {
        assertEquals("local-user", DA2Activity.nativeGetClaimedIdentity());
        for (DA2Sku sku : DA2Sku.values()) {
            assertEquals("available", state(sku));
        }
    }

    @Test
    public void purchaseFailsUnpaidAndIsOwnedWhenPaid() {
        PurchasingService.purchase(PROPACK);
        idle();
        assertEquals("Purchase failed: " + PROPACK, ShadowToast.getTextOfLatestToast());
        assertEquals("available", state(DA2Sku.PROPACK));

        PurchasingService.setPaidForTest(true);
        DA2Activity.setIdentity("someone-else");
        RequestId id = PurchasingService.purchase(PROPACK);
        idle();
        assertEquals("owned", state(DA2Sku.PROPACK));
        assertEquals(FulfillmentResult.FULFILLED, PurchasingService.getFulfillment("receipt-" + id));
        assertEquals("local-user", DA2Activity.nativeGetClaimedIdentity());
    }

    @Test
    public void catalogRules() {
        listener.onUserDataResponse(new UserDataResponse(new RequestId(), UserDataResponse.RequestStatus.SUCCESSFUL, PLAYER));
        listener.onProductDataResponse(new ProductDataResponse(new RequestId(), ProductDataResponse.RequestStatus.SUCCESSFUL,
                catalog(), Set.of(DA2Sku.BATTLEPACK1.getSku(), "com.other.sku")));
        assertEquals("available", state(DA2Sku.PROPACK));
        assertEquals("unavailable", state(DA2Sku.BATTLEPACK1));

        listener.onProductDataResponse(new ProductDataResponse(new RequestId(), ProductDataResponse.RequestStatus.FAILED, null, null));
        assertEquals("unavailable", state(DA2Sku.PROPACK));

        listener.onProductDataResponse(new ProductDataResponse(new RequestId(), ProductDataResponse.RequestStatus.SUCCESSFUL,
                Map.of(PROPACK, new Product(PROPACK), DA2Sku.BATTLEPACK2.getSku(), new Product(DA2Sku.BATTLEPACK2.getSku())),
                Set.of()));
        listener.onPurchaseResponse(new PurchaseResponse(new RequestId(), PurchaseResponse.RequestStatus.INVALID_SKU, PLAYER,
                new Receipt("r-0", PROPACK, false)));
        manager.refreshProductAvailability();
        assertEquals("unavailable", state(DA2Sku.PROPACK));
        assertEquals("available", state(DA2Sku.BATTLEPACK2));
    }

    @Test
    public void receiptRules() {
        listener.onProductDataResponse(new ProductDataResponse(new RequestId(), ProductDataResponse.RequestStatus.SUCCESSFUL,
                catalog(), Set.of()));
        updates(PLAYER, false, new Receipt("r-1", PROPACK, false), new Receipt("r-2", "com.other.sku", false));
        assertEquals("owned", state(DA2Sku.PROPACK));
        assertEquals(FulfillmentResult.FULFILLED, PurchasingService.getFulfillment("r-1"));
        assertEquals(FulfillmentResult.UNAVAILABLE, PurchasingService.getFulfillment("r-2"));

        updates(PLAYER, false, new Receipt("r-1", PROPACK, true));
        assertEquals("available", state(DA2Sku.PROPACK));

        updates(PLAYER, false, new Receipt("r-3", PROPACK, false));
        listener.onUserDataResponse(new UserDataResponse(new RequestId(), UserDataResponse.RequestStatus.SUCCESSFUL,
                new UserData("player-2", "US")));
        manager.refreshProductAvailability();
        assertEquals("available", state(DA2Sku.PROPACK));
    }

    @Test
    public void updatesRules() {
        listener.onProductDataResponse(new ProductDataResponse(new RequestId(), ProductDataResponse.RequestStatus.SUCCESSFUL,
                catalog(), Set.of()));
        DA2Activity.nativeSetIdentity(null, null);
        updates(new UserData(null, null), false, new Receipt("r-4", PROPACK, false));
        assertEquals("unavailable", state(DA2Sku.PROPACK));
        assertNull(PurchasingService.getFulfillment("r-4"));

        PurchasingService.setPaidForTest(true);
        PurchasingService.purchase(PROPACK);
        final List<PurchaseUpdatesResponse> pages = new ArrayList<PurchaseUpdatesResponse>();
        PurchasingService.registerListener(app, new PurchasingListener() {
            public void onUserDataResponse(UserDataResponse response) {
            }

            public void onProductDataResponse(ProductDataResponse response) {
            }

            public void onPurchaseResponse(PurchaseResponse response) {
            }

            public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
                pages.add(response);
            }
        });
        PurchasingService.getPurchaseUpdates(true);
        idle();
        updates(PLAYER, true);
        idle();
        assertEquals(2, pages.size());
        assertEquals(List.of(), pages.get(1).getReceipts());
    }

    @Test
    public void fromSkuMatchesTheExactSkuOnly() {
        assertSame(DA2Sku.BATTLEPACK2, DA2Sku.fromSku(DA2Sku.BATTLEPACK2.getSku(), "DE"));
        assertNull(DA2Sku.fromSku(PROPACK.toUpperCase(), null));
        assertNull(DA2Sku.fromSku(null, null));
        assertNull(DA2Sku.fromSku("com.other.sku", null));
    }

    private void updates(UserData user, boolean hasMore, Receipt... receipts) {
        listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(new RequestId(),
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, user, List.of(receipts), hasMore));
    }
}
