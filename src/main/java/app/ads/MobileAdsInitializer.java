package app.ads;

import com.google.android.gms.ads.MobileAds;

/**
 * Type 5 initialises the Mobile Ads SDK for the AdsHelper in target, on a background thread.
 */
public final class MobileAdsInitializer implements Runnable {
    public final int type;
    public final Object target;

    public MobileAdsInitializer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                // Every type runs this. target must be an AdsHelper, and its activity is the
                // context given to the SDK.
                MobileAds.initialize(((AdsHelper) this.target).activity, new InitCompleteListener());
                return;
        }
    }
}
