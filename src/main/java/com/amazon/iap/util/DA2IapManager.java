package com.amazon.iap.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.appsomniacs.da2.DA2Activity;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The game's store state: the current user, the SKUs on offer and the SKUs owned. What is owned
 * comes from the store's receipts alone; the "da2iap" preferences only publish it to the game.
 */
public class DA2IapManager {

    private final Context context;
    private UserIapData userIapData;
    private final EnumSet<DA2Sku> offered = EnumSet.noneOf(DA2Sku.class);
    private final EnumSet<DA2Sku> owned = EnumSet.noneOf(DA2Sku.class);

    public DA2IapManager(final Context context) {
        this.context = context;
    }

    public void setAmazonUserId(final String newAmazonUserId, final String newAmazonMarketplace) {
        final String previous = userIapData == null ? null : userIapData.getAmazonUserId();
        if (previous != null && !previous.equals(newAmazonUserId)) {
            owned.clear();
        }
        userIapData = newAmazonUserId == null ? null : new UserIapData(newAmazonUserId, newAmazonMarketplace);
    }

    public void enablePurchaseForSkus(final Map<String, Product> productData) {
        offered.addAll(knownSkus(productData.keySet()));
    }

    public void disablePurchaseForSkus(final Set<String> unavailableSkus) {
        offered.removeAll(knownSkus(unavailableSkus));
    }

    public void disableAllPurchases() {
        offered.clear();
        refreshProductAvailability();
    }

    public void handleReceipt(final String requestId, final Receipt receipt, final UserData userData) {
        final DA2Sku da2Sku = DA2Sku.fromSku(receipt.getSku(), userData.getMarketplace());
        if (da2Sku == null) {
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
        } else if (receipt.isCanceled()) {
            owned.remove(da2Sku);
        } else {
            owned.add(da2Sku);
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        }
    }

    public void purchaseFailed(final String sku) {
        Toast.makeText(DA2Activity.getContext(), "Purchase failed: " + sku, Toast.LENGTH_LONG).show();
    }

    public void refreshProductAvailability() {
        final SharedPreferences.Editor editor = context.getSharedPreferences("da2iap", Context.MODE_PRIVATE).edit();
        for (final DA2Sku sku : DA2Sku.values()) {
            editor.putString(sku.getSku(), owned.contains(sku) ? "owned" : offered.contains(sku) ? "available" : "unavailable");
        }
        editor.apply();
    }

    /** The SKUs that DA2Sku knows in the user's marketplace; unknown ones are left out. */
    private EnumSet<DA2Sku> knownSkus(final Set<String> skus) {
        final String marketplace = userIapData == null ? null : userIapData.getAmazonMarketplace();
        final EnumSet<DA2Sku> known = EnumSet.noneOf(DA2Sku.class);
        for (final String sku : skus) {
            final DA2Sku da2Sku = DA2Sku.fromSku(sku, marketplace);
            if (da2Sku != null) {
                known.add(da2Sku);
            }
        }
        return known;
    }
}
