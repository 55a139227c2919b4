package com.appsomniacs.da2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amazon.device.iap.PurchasingService;
import com.amazon.iap.util.DA2IapManager;
import com.amazon.iap.util.DA2PurchasingListener;
import com.amazon.iap.util.DA2Sku;

import java.util.HashSet;
import java.util.Set;

/**
 * The game's own activity. The engine library draws the game and holds the natives below;
 * this side starts the store.
 */
public class DA2Activity extends Activity {

    private static Context context;

    public static native void nativeSetIdentity(String userId, String deviceId);

    public static native String nativeGetClaimedIdentity();

    public static Context getContext() {
        return context;
    }

    public static void setIdentity(String userId) {
        nativeSetIdentity(userId, null);
    }

    public static void verifyInventory() {
        final Set<String> skus = new HashSet<String>();
        for (final DA2Sku sku : DA2Sku.values()) {
            skus.add(sku.getSku());
        }
        PurchasingService.getProductData(skus);
        PurchasingService.getPurchaseUpdates(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        PurchasingService.registerListener(this, new DA2PurchasingListener(new DA2IapManager(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PurchasingService.getUserData();
    }
}
