/*
 * Implements AdController for the StartApp fallback, and only showAd does any work. It checks
 * GoogleInAppBillingActivity.shouldShowAds for the stored activity, then shows the interstitial if
 * one is set. The lifecycle hooks are empty, and container and manager are only held here.
 */
package fallback;

import android.app.Activity;
import android.widget.LinearLayout;

import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.AdController;
import app.ads.AdsManager;

import henry.app.money.GoogleInAppBillingActivity;

/**
 * Controller while the StartApp fallback is active (set up by BannerAdListener); it shows the
 * StartApp interstitial when one was created.
 */
public final class BannerSlot implements AdController {
    public Activity activity;
    public LinearLayout container;
    public AdsManager manager;
    public StartAppAd interstitial;

    public BannerSlot(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void showAd() {
        // interstitial starts as null, so until it is assigned showAd does nothing, even when ads
        // are allowed.
        if (GoogleInAppBillingActivity.shouldShowAds(activity) && interstitial != null) {
            interstitial.showAd();
        }
    }

    @Override
    public final void onDestroy() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onResume() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onStart() {}
}
