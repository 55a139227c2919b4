/* Stand-in for the app store's purchasing SDK, which no registry serves: a plain local store that answers unpaid. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED, UNAVAILABLE
}
