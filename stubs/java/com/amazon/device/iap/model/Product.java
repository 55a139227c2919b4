/* Stand-in for the app store's purchasing SDK, which no registry serves: a plain local store that answers unpaid. */
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;

    public Product(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
