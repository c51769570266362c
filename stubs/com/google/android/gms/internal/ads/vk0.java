package com.google.android.gms.internal.ads;

import java.util.List;

// Stand-in for the product details query result: the details found, a kind tag, and the
// products that could not be fetched.
public final class vk0 {

    public final List productDetailsList;
    public final int kind;
    public final List unfetchedProducts;

    public vk0(List productDetailsList, int kind, List unfetchedProducts) {
        this.productDetailsList = productDetailsList;
        this.kind = kind;
        this.unfetchedProducts = unfetchedProducts;
    }
}
