// Stand-in for the limurse in-app purchase library (com.limurse.iap): purchase and product data.
package com.limurse.iap;

public final class DataWrappers {
    public static final class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    public static final class ProductDetails {
    }
}
