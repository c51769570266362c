package com.android.billingclient.api;

// Stand-in for Play Billing's product details: id, type and the price as the store shows it.
// Only a test makes one (see billing.client.AdManager.addTestProduct); the store stand-in has none.
public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final String formattedPrice;

    public ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Play Billing keeps this price in the one-time offer details, not on ProductDetails itself.
     */
    public String getFormattedPrice() {
        return formattedPrice;
    }
}
