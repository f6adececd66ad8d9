/*
 * Receives the result of AdsHelper.loadInterstitial and stores it in the helper's interstitialAd,
 * which showInterstitial reads.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdsHelper adsHelper;

    public InterstitialLoadCallback(final AdsHelper adsHelper) {
        super();
        this.adsHelper = adsHelper;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        // A failed load leaves null, so showInterstitial does nothing until a later load succeeds;
        // no retry starts here.
        adsHelper.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd ad) {
        adsHelper.interstitialAd = ad;
    }
}
