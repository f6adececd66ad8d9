/*
 * Restore-only listener used by AdsHelper.onResume: it writes 1 for a restored remove-ads product
 * and 0 otherwise, and ignores purchases and failures.
 */
package app.ads;

import android.app.Activity;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import util.ColorParser;

import java.util.Map;

public final class RestorePurchaseListener implements PurchaseServiceListener {
    public final Activity activity;

    public RestorePurchaseListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductPurchased(final DataWrappers.PurchaseInfo purchaseInfo) {}

    @Override
    public final void onProductRestored(final DataWrappers.PurchaseInfo purchaseInfo) {
        boolean alright = purchaseInfo.getSku().equals("text.reader.remove_ads");

        int state = 1;
        if (!alright) {
            state = 0;
        }

        // Each restored product overwrites the previous value, so the last callback decides the
        // result.
        ColorParser.saveAdsRemoved(activity, state);
    }

    @Override
    public final void onPurchaseFailed(final DataWrappers.PurchaseInfo purchaseInfo, final Integer code) {}

    @Override
    public final void onPricesUpdated(final Map map) {
        // A price update writes 0, marking ads as not removed whatever earlier restores wrote.
        ColorParser.saveAdsRemoved(activity, 0);
    }
}
