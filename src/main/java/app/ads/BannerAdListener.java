/*
 * Listens to the AdMob banner loaded in AdsManager.loadAds and acts only when the load fails. It
 * then builds a BannerSlot on the helper's activity and container, puts a StartApp banner in the
 * container and preloads a StartApp interstitial into the slot. Finally it makes the slot the
 * manager's controller, so later taps use the slot instead of the helper. The other callbacks are
 * empty.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.tasks.ConversionCallback;

import henry.app.money.GoogleInAppBillingActivity;

import fallback.BannerSlot;

public final class BannerAdListener extends AdListener {
    public final AdsHelper adsHelper;

    public BannerAdListener(final AdsHelper adsHelper) {
        super();
        this.adsHelper = adsHelper;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        // AdMob banner failed: fall back to StartApp banner and interstitial
        // Builds the fallback slot on the same activity and container, so the StartApp banner
        // takes the place of the AdMob view.
        BannerSlot slot = new BannerSlot(adsHelper.activity, adsHelper.container);
        AdsManager owner = adsHelper.manager;
        slot.manager = owner;
        if (GoogleInAppBillingActivity.shouldShowAds((Activity) slot.activity)) {
            StartAppSDK.init((Activity) slot.activity, "YOUR_STARTAPP_APP_ID", false);
            // Consent is recorded with the current time as its timestamp.
            StartAppSDK.setUserConsent((Activity) slot.activity, "pas", System.currentTimeMillis(), false);
            StartAppAd.disableSplash();
            if (GoogleInAppBillingActivity.shouldShowAds((Activity) slot.activity)) {
                BannerBase banner = new Banner((Activity) slot.activity, new ConversionCallback(slot, 6));
                ((LinearLayout) slot.container).removeAllViews();
                ((LinearLayout) slot.container).addView(banner);
                banner.loadAd();
            }
            if (GoogleInAppBillingActivity.shouldShowAds((Activity) slot.activity)) {
                StartAppAd ad = new StartAppAd((Activity) slot.activity);
                slot.interstitial = ad;
                // InterstitialEventListener only logs, so a failed StartApp load still leaves this
                // ad object stored in the slot.
                ad.loadAd(new InterstitialEventListener());
            }
        }
        // Replaced even when ads are off, so onScreenTap and onBannerTap stop using the helper's
        // AdMob interstitial.
        owner.controller = slot;
    }

    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdClicked() {}

    @Override
    public final void onAdOpened() {}

    @Override
    public final void onAdLoaded() {}
}
