package billing.client;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Play Billing's product details query: the products to look up.
public final class ProductDetailsQuery {

    public final List<Product> productList;

    public ProductDetailsQuery(Builder builder) {
        this.productList = new ArrayList<>(builder.productList);
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;

            public Product build() {
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                return new Product(this);
            }
        }
    }

    public static final class Builder {
        public List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            // This stub checks for an empty list when the list is set, and never checks that all
            // products share one type, which Play Billing's params builder requires at build().
            if (productList == null || productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            this.productList = new ArrayList<>(productList);
            return this;
        }
    }
}
