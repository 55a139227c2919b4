/*
 * Receives Amazon purchasing service callbacks and turns each response status into calls on the
 * shared DA2IapManager and static DA2Activity hooks. A user data response records the user ID and
 * marketplace, passes the identity to DA2Activity and starts inventory verification. Purchase
 * update responses reconcile the service user ID with the natively claimed identity, hand every
 * receipt to the manager and ask for the next page while more remain. Purchase and product data
 * responses enable, disable or fail individual SKUs, and their successful paths end with
 * refreshProductAvailability.
 */
package com.amazon.iap.util;

import android.provider.Settings;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.appsomniacs.da2.DA2Activity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This is a listener that handles callbacks from the {@link com.amazon.device.iap.PurchasingService}.
 * This implementation defers all work to the shared {@link com.amazon.iap.util.DA2IapManager}.
 */
public class DA2PurchasingListener implements PurchasingListener {

    private static final String TAG = "Da2PurchasingListener";
    private final DA2IapManager iapManager;
    /**
     * Set only by a successful onUserDataResponse and null until then; a failed user data response
     * leaves the previous values in place.
     */
    private String currentUserId = null;
    private String currentMarketplace = null;

    public DA2PurchasingListener(DA2IapManager iapManager) {
        this.iapManager = iapManager;
    }

    @Override
    public void onProductDataResponse(final ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();

        switch (status) {
            case SUCCESSFUL:

                // Save received sku data. 1. unavailable skus
                final Set<String> unavailableSkus = response.getUnavailableSkus();

                // 2. Received information about a product
                final Map<String, Product> items = response.getProductData();
                iapManager.enablePurchaseForSkus(items);

                // 3. Disable purchase availability for all unavailable SKUs received
                iapManager.disablePurchaseForSkus(unavailableSkus);

                iapManager.refreshProductAvailability();
                break;
            // Both failure statuses disable every purchase rather than keeping earlier product
            // state; any other status leaves the switch without action.
            case FAILED:
            case NOT_SUPPORTED:
                iapManager.disableAllPurchases();
                break;
        }
    }

    /**
     * When a purchase request has been finalized, the Purchasing Service will return the receipt information
     * related to the transaction.  Entitlement operations are deferred to the <code>iapManager</code>.
     */
    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();

        // Runs before the status is checked, so native code receives the response's user ID
        // together with the device ANDROID_ID even for failed or invalid purchases.
        DA2Activity.nativeSetIdentity( userId, Settings.Secure.getString(DA2Activity.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) );

        switch (status) {
            case SUCCESSFUL:

                final Receipt receipt = response.getReceipt();

                // Set Amazon user ID
                iapManager.setAmazonUserId(
                        response.getUserData().getUserId(),
                        response.getUserData().getMarketplace());

                iapManager.handleReceipt(
                        response.getRequestId().toString(),
                        receipt,
                        response.getUserData());
                iapManager.refreshProductAvailability();
                break;

            case INVALID_SKU:
                // disablePurchaseForSkus takes a set, so the receipt's single SKU is wrapped in a
                // one-element set.
                Set<String> set = new HashSet<String>();
                set.add(response.getReceipt().getSku());
                iapManager.disablePurchaseForSkus(set);
                break;
            case FAILED:
            case NOT_SUPPORTED:
                iapManager.purchaseFailed(response.getReceipt().getSku());
                break;
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
        PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();

        switch (status) {
            case SUCCESSFUL:

                String userId = response.getUserData().getUserId();
                //in case of valid user Id...
                if ( userId != null && !userId.isEmpty() ){
                    //compare with the claimed identity
                    final String claimedId = DA2Activity.nativeGetClaimedIdentity();
                    // The native identity and the manager's user are only reset when the claimed
                    // identity is missing or differs, so repeated update pages for the same user
                    // do not set them again.
                    if ( claimedId == null || !claimedId.equals(userId) ) {
                        DA2Activity.nativeSetIdentity( userId, Settings.Secure.getString(DA2Activity.getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID) );
                        // Set Amazon user ID
                        iapManager.setAmazonUserId(
                                userId,
                                response.getUserData().getMarketplace());
                    }
                } else  {
                    //fall back to the claimed identity
                    userId = DA2Activity.nativeGetClaimedIdentity();

                    if ( userId == null || userId.isEmpty() ){
                        iapManager.disableAllPurchases();
                        break;
                    }
                }

                if ( userId != null &&  !userId.isEmpty() )
                {
                    // One request ID string is shared by every receipt in this page, and the
                    // response's user data is passed even on the fallback path, where its user ID
                    // is null or empty.
                    final String requestId = response.getRequestId().toString();
                    for (final Receipt receipt : response.getReceipts()) {
                        iapManager.handleReceipt(requestId, receipt, response.getUserData());
                    }
                    // getPurchaseUpdates(false) asks only for the next set of updates instead of
                    // resetting to the full history, and that page arrives in a later call to this
                    // method, so availability is refreshed once per page.
                    if (response.hasMore()) {
                        PurchasingService.getPurchaseUpdates(false);
                    }
                    iapManager.refreshProductAvailability();
                    break;
                }
                iapManager.disableAllPurchases();

            case FAILED:
            case NOT_SUPPORTED:
                iapManager.disableAllPurchases();
                break;
        }
    }

    @Override
    public void onUserDataResponse(final UserDataResponse response) {
        final UserDataResponse.RequestStatus status = response.getRequestStatus();

        switch (status) {
            case SUCCESSFUL:
                currentUserId = response.getUserData().getUserId();
                currentMarketplace = response.getUserData().getMarketplace();

                // Only the user ID goes to DA2Activity here, unlike the purchase handlers, which
                // also pass the ANDROID_ID.
                DA2Activity.setIdentity( currentUserId );

                iapManager.setAmazonUserId(
                        response.getUserData().getUserId(),
                        response.getUserData().getMarketplace());
                // Called after setAmazonUserId, so the manager already holds the new user and
                // marketplace when inventory verification starts.
                DA2Activity.verifyInventory();
                break;

            case FAILED:
            case NOT_SUPPORTED:
                // Clears the manager's user, while currentUserId and currentMarketplace keep
                // whatever they held before.
                iapManager.setAmazonUserId(null,null);
                break;
        }
    }
}
