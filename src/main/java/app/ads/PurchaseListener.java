/*
 * Purchase callbacks for the billing screen. A bought or restored remove-ads product is saved
 * through ColorParser.saveAdsRemoved, and a price update starts the purchase flow on the
 * activity's connector.
 */
package app.ads;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;

import henry.app.money.GoogleInAppBillingActivity;

import util.ColorParser;

import java.util.Map;

public final class PurchaseListener implements PurchaseServiceListener {
    public final GoogleInAppBillingActivity activity;

    public PurchaseListener(final GoogleInAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductPurchased(final DataWrappers.PurchaseInfo purchaseInfo) {
        boolean alright = purchaseInfo.getSku().equals("text.reader.remove_ads");

        if (alright) {
            ColorParser.saveAdsRemoved(activity.activity, 1);
            // The screen closes only after the flag has been written.
            activity.finish();
        }
    }

    @Override
    public final void onProductRestored(final DataWrappers.PurchaseInfo purchaseInfo) {
        int state = 1;
        boolean alright = purchaseInfo.getSku().equals("text.reader.remove_ads");

        if (!alright) {
            // Any other restored product writes 0, so when several products are restored, the last
            // callback decides the stored value.
            state = 0;
        }

        ColorParser.saveAdsRemoved(activity.activity, state);
    }

    @Override
    public final void onPurchaseFailed(final DataWrappers.PurchaseInfo purchaseInfo, final Integer code) {}

    @Override
    public final void onPricesUpdated(final Map map) {
        IapConnector connector = activity.billingConnector;
        if (connector != null) {
            // Runs each time prices are reported, so the purchase flow opens as soon as they
            // arrive; nothing happens while billingConnector is null.
            connector.purchase(activity, "text.reader.remove_ads", null, null);
        }
    }
}
