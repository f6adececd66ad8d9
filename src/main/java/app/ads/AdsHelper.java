/*
 * Drives the AdMob path: it holds the banner view and one preloaded interstitial, and passes
 * lifecycle calls on to the banner. AdsManager.loadAds creates it, sets manager, builds bannerView
 * and calls loadInterstitial, and InterstitialLoadCallback then fills interstitialAd.
 * showInterstitial uses up the stored ad and starts the next load, so at most one interstitial is
 * held at a time. On resume it also sets up a billing connector for the remove-ads product. When
 * shouldShowAds reports false, it empties the ad container and hides the manager's bottom
 * container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.limurse.iap.IapConnector;

import henry.app.money.GoogleInAppBillingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdsHelper implements AdController {
    /**
     * Back-reference set by AdsManager.loadAds after construction; while it is null, onResume
     * skips the bottom-container step.
     */
    public AdsManager manager = null;
    public Activity activity = null;
    public LinearLayout container = null;
    public AdView bannerView = null;
    /**
     * Written only by InterstitialLoadCallback and cleared after each show; null means no ad is
     * ready.
     */
    public InterstitialAd interstitialAd = null;

    public AdsHelper(final Activity activity, final LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void showAd() {
        showInterstitial();
    }

    public final void loadInterstitial() {
        // Both load and show return early when shouldShowAds reports false, so no request is made
        // in that state.
        if (!GoogleInAppBillingActivity.shouldShowAds(activity)) return;

        InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this)
        );
    }

    public final void showInterstitial() {
        if (!GoogleInAppBillingActivity.shouldShowAds(activity)) return;

        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(activity);
            // The shown ad is dropped, so nothing is shown again until the new load's callback
            // stores the next one.
            interstitialAd = null;
            loadInterstitial();
        }
    }

    @Override
    public final void onDestroy() {
        AdView adView = bannerView;
        if (adView != null) adView.destroy();
    }

    @Override
    public final void onPause() {
        AdView adView = bannerView;
        if (adView != null) adView.pause();
    }

    @Override
    public final void onStop() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onResume() {
        AdView adView = bannerView;
        if (adView != null) adView.resume();

        // Re-check purchases; hide the ads if they have been removed
        Activity activity = this.activity;
        // ConnectionListener in mode 1 writes the connected flag into this local LiveData.
        MutableLiveData data = new MutableLiveData<>();
        data.setValue(Boolean.FALSE);
        List list = Collections.singletonList("text.reader.remove_ads");
        ArrayList<String> consumables = new ArrayList<>();
        ArrayList<String> subscriptions = new ArrayList<>();
        IapConnector connector = new IapConnector(activity, list, consumables, subscriptions,
                "YOUR_BASE64_LICENSE_KEY",
                true);
        connector.addBillingClientConnectionListener(new ConnectionListener(data, 1));
        // RestorePurchaseListener writes the restored state: 1 for the remove-ads product and 0
        // for any other product.
        connector.addPurchaseListener(new RestorePurchaseListener(activity));

        Activity current = this.activity;
        // When ads are off, the container is emptied so the banner view leaves the screen, and the
        // options menu is rebuilt.
        if (!GoogleInAppBillingActivity.shouldShowAds(current)) {
            LinearLayout container = this.container;
            if (container != null) {
                container.removeAllViews();
                container.invalidate();
            }
            current.invalidateOptionsMenu();
            AdsManager manager = this.manager;
            if (manager != null) {
                View bottom = manager.bottomContainer;
                if (bottom != null) bottom.setVisibility(View.GONE);
            }
        }
    }
}
