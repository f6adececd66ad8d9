/*
 * Coordinates consent, provider setup and ad pacing for one activity. requestConsent asks the
 * consent SDK for an update and then calls loadAds. Once ads may be requested, loadAds builds a
 * single AdsHelper, attaches its banner to topContainer, preloads an interstitial and makes the
 * helper the controller. A later banner failure can replace controller with a StartApp slot, so
 * the tap handlers only talk to the AdController interface. Tap pacing lives in the shared
 * AdCounters singleton, which resetCounters rewinds after each shown ad.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import counters.AdCounters;

import henry.app.money.GoogleInAppBillingActivity;

public final class AdsManager {
    /**
     * Shared through ConsentInfoHolder.instance, so every manager reads the same consent state.
     */
    public final ConsentInfoHolder consentHolder;
    public Activity activity = null;
    public LinearLayout topContainer = null;
    public LinearLayout bottomContainer = null;
    public AdController controller = null;
    public AdsHelper adsHelper = null;
    /**
     * When false, loadAds skips starting the mobile ads initializer thread.
     */
    public boolean threadEnabled = true;
    public int consentRequestCount;

    public AdsManager(final Activity activity, final LinearLayout topContainer) {
        this.activity = activity;

        // Creates the holder only on first use, so the first activity passed in becomes its
        // context.
        if (ConsentInfoHolder.instance == null) ConsentInfoHolder.instance = new ConsentInfoHolder(activity);
        consentHolder = ConsentInfoHolder.instance;

        this.topContainer = topContainer;

        if (topContainer != null) topContainer.removeAllViews();
        consentRequestCount = 0;

        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
    }

    public static void resetCounters() {
        // After a banner-driven show, the same call raises bannerCount from 3 to 4. The next taps
        // take it to 5, 6, then 7, which wraps to 0, then 1, so the fifth tap after that finds 1
        // and shows again.
        AdCounters.getInstance().bannerLimit = 6;
        AdCounters.getInstance().screenCount = 0;
        AdCounters.getInstance().bannerCount = 3;
    }

    public final void requestConsent() {
        consentRequestCount++;
        ConsentFailureListener onConsentReady = new ConsentFailureListener(this, 10);

        AdsManager manager = this;
        ConsentInfoHolder holder = consentHolder;
        Activity activity = manager.activity;

        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                .build();

        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        // Both outcome callbacks are handed onConsentReady, which is built around this manager.
        holder.consentInfo.requestConsentInfoUpdate(
                activity,
                parameters,
                new ConsentSuccessListener(activity, onConsentReady, 5),
                new ConsentFailureListener(onConsentReady, 9)
        );

        // Also called right away, so ads load at once when earlier consent already allows
        // requests; otherwise loadAds returns and a later call has to try again.
        loadAds();
    }

    public final void loadAds() {
        AdsManager manager = this;
        ConsentInfoHolder holder = consentHolder;

        // Builds the helper at most once. Later calls return while adsHelper is set, so a
        // repeated consent callback is harmless.
        if (holder.consentInfo.canRequestAds() && manager.adsHelper == null) {
            AdsHelper helper = new AdsHelper(manager.activity, manager.topContainer);
            manager.adsHelper = helper;
            helper.manager = manager;
            Activity activity = helper.activity;
            if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
                if (helper.manager.threadEnabled) {
                    new Thread(new MobileAdsInitializer(helper, 5)).start();
                }
                if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
                    helper.bannerView = new AdView(activity);
                    helper.bannerView.setAdSize(AdSize.SMART_BANNER);
                    helper.bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    // Clearing the container first leaves only this banner view in it.
                    ViewGroup container = helper.container;
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(helper.bannerView);
                    }
                    AdRequest request = new AdRequest.Builder().build();
                    helper.bannerView.setAdListener(new BannerAdListener(helper));
                    helper.bannerView.loadAd(request);
                }
                helper.loadInterstitial();
            }
            // Set even when ads are off, so taps still reach showAd, which checks shouldShowAds
            // itself.
            manager.controller = helper;
        }
    }

    public final void onScreenTap() {
        // A tap shows an ad only when screenCount is 0 and a controller exists.
        if (AdCounters.getInstance().screenCount == 0) {
            AdController current = controller;
            if (current != null) {
                current.showAd();
                resetCounters();
            }
        }
        // The increment makes the count 1 and the check below puts it back to 0, so each call
        // leaves screenCount at 0 and every tap with a controller shows an ad.
        AdCounters.getInstance().screenCount++;
        if (AdCounters.getInstance().screenCount > 0) AdCounters.getInstance().screenCount = 0;
    }

    public final void onBannerTap() {
        // An ad is shown only when the count is exactly 1; resetCounters then sets it to 3 before
        // the increment below.
        if (AdCounters.getInstance().bannerCount == 1) {
            AdController current = controller;
            if (current != null) {
                current.showAd();
                resetCounters();
            }
        }
        AdCounters.getInstance().bannerCount++;
        // Values run from 0 through 6; going past 6 wraps to 0.
        if (AdCounters.getInstance().bannerCount > 6) AdCounters.getInstance().bannerCount = 0;
    }
}
