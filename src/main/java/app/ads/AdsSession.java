/*
 * An AdController that prefers the AdMob interstitial held by the manager's AdsHelper and
 * otherwise opens FullScreenAdActivity. It owns a BannerView built on the given container, and
 * starts that banner's countdown timer on resume and cancels it on pause and destroy.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.LinearLayout;

import ads.countdown.CountdownHolder;

import app.banner.BannerView;

import henry.app.money.GoogleInAppBillingActivity;
import henry.custom.ads.FullScreenAdActivity;

public final class AdsSession implements AdController {
    public final BannerView banner;
    public Activity activity = null;
    public LinearLayout container = null;
    public AdsManager manager = null;

    public AdsSession(final Activity activity, final LinearLayout container) {
        this.activity = activity;
        this.container = container;
        banner = new BannerView(activity, container);
    }

    @Override
    public final void showAd() {
        // Nothing happens when shouldShowAds reports false, so neither path opens an ad.
        if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
            // Reads manager.adsHelper, so manager must be set before showAd is called or a
            // NullPointerException follows.
            AdsHelper bannerHelper = manager.adsHelper;
            if (bannerHelper != null && bannerHelper.interstitialAd != null) {
                bannerHelper.showInterstitial();
            } else {
                if (banner != null) {
                    Activity owner = banner.activity;
                    owner.startActivity(new Intent(owner, FullScreenAdActivity.class));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        if (banner != null) {
            CountdownHolder countdown = banner.countdown;
            if (countdown != null) {
                CountDownTimer timer = countdown.timer;
                // CountDownTimer.start restarts from the full duration, so each resume begins a
                // fresh countdown instead of continuing the paused one.
                if (timer != null) timer.start();
            }
        }
    }

    @Override
    public final void onPause() {
        if (banner != null) {
            CountdownHolder countdown = banner.countdown;
            if (countdown != null) {
                CountDownTimer timer = countdown.timer;
                // Cancelling stops pending ticks while the activity is not in front.
                if (timer != null) timer.cancel();
            }
        }
    }

    @Override
    public final void onStop() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onDestroy() {
        if (banner != null) {
            CountdownHolder countdown = banner.countdown;
            if (countdown != null) {
                CountDownTimer timer = countdown.timer;
                // The same cancel as onPause, so no tick arrives after destruction.
                if (timer != null) timer.cancel();
            }
        }
    }
}
