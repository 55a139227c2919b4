/* Stand-in for the app store's purchasing SDK, which no registry serves: a plain local store that answers unpaid. */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Every request returns at once and is answered later on the main thread. */
public final class PurchasingService {
    private static final UserData USER = new UserData("local-user", "US");
    private static final List<Receipt> receipts = new ArrayList<Receipt>();
    private static final Map<String, FulfillmentResult> fulfillments = new HashMap<String, FulfillmentResult>();
    private static PurchasingListener listener;
    private static boolean paid;
    private static int delivered;

    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    /** Only a test calls this; otherwise every purchase fails. False also forgets every purchase. */
    public static void setPaidForTest(boolean value) {
        paid = value;
        if (!value) {
            receipts.clear();
            fulfillments.clear();
            delivered = 0;
        }
    }

    public static FulfillmentResult getFulfillment(String receiptId) {
        return fulfillments.get(receiptId);
    }

    public static RequestId getUserData() {
        final RequestId id = new RequestId();
        answer(new Runnable() {
            public void run() {
                listener.onUserDataResponse(new UserDataResponse(id, UserDataResponse.RequestStatus.SUCCESSFUL, USER));
            }
        });
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        final RequestId id = new RequestId();
        final Map<String, Product> products = new HashMap<String, Product>();
        for (String sku : skus) {
            products.put(sku, new Product(sku));
        }
        answer(new Runnable() {
            public void run() {
                listener.onProductDataResponse(new ProductDataResponse(id, ProductDataResponse.RequestStatus.SUCCESSFUL,
                        products, new HashSet<String>()));
            }
        });
        return id;
    }

    /** With reset all receipts; without it only those since the last answer. */
    public static RequestId getPurchaseUpdates(boolean reset) {
        final RequestId id = new RequestId();
        final List<Receipt> copy = new ArrayList<Receipt>(receipts.subList(reset ? 0 : delivered, receipts.size()));
        delivered = receipts.size();
        answer(new Runnable() {
            public void run() {
                listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id,
                        PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER, copy, false));
            }
        });
        return id;
    }

    public static RequestId purchase(String sku) {
        final RequestId id = new RequestId();
        final Receipt receipt = new Receipt("receipt-" + id, sku, false);
        final boolean accepted = paid;
        if (accepted) {
            receipts.add(receipt);
        }
        answer(new Runnable() {
            public void run() {
                listener.onPurchaseResponse(new PurchaseResponse(id, accepted ? PurchaseResponse.RequestStatus.SUCCESSFUL
                        : PurchaseResponse.RequestStatus.FAILED, USER, receipt));
            }
        });
        return id;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        fulfillments.put(receiptId, result);
    }

    private static void answer(Runnable response) {
        new Handler(Looper.getMainLooper()).post(response);
    }
}
