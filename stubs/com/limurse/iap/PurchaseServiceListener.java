// Stand-in for the limurse in-app purchase library (com.limurse.iap): purchase and price events.
package com.limurse.iap;

import java.util.List;
import java.util.Map;

public interface PurchaseServiceListener {
    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);

    void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer billingResponseCode);

    void onPricesUpdated(Map<String, List<DataWrappers.ProductDetails>> iapKeyPrices);
}
