// Stand-in for the limurse in-app purchase library (com.limurse.iap): billing is unavailable, so nothing is
// ever paid. It never reports prices or purchases by itself; only the test-only simulate methods deliver one.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class IapConnector {
    private final List<PurchaseServiceListener> purchaseListeners = new ArrayList<>();

    /**
     * Every argument is ignored here; the library's constructor sets up its billing client with
     * these keys.
     */
    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
            List<String> subscriptionKeys, String key, boolean enableLogging) {}

    // Reports later on the main looper that the billing client is unavailable (response code 3).
    public void addBillingClientConnectionListener(BillingClientConnectionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnected(false, 3));
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        purchaseListeners.add(listener);
    }

    // Unpaid: every purchase fails later on the main looper with response code 3 (billing unavailable).
    public void purchase(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PurchaseServiceListener listener : purchaseListeners) listener.onPurchaseFailed(null, 3);
        });
    }

    /** Test-only hook: delivers a purchase of {@code sku} to the registered purchase listeners, at once. */
    public void simulatePurchase(String sku) {
        for (PurchaseServiceListener listener : purchaseListeners) listener.onProductPurchased(new DataWrappers.PurchaseInfo(sku));
    }

    /** Test-only hook: delivers a restored purchase of {@code sku} to the registered purchase listeners, at once. */
    public void simulateRestore(String sku) {
        for (PurchaseServiceListener listener : purchaseListeners) listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
    }
}
