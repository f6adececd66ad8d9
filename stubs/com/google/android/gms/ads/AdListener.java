// Stand-in for Google Mobile Ads (com.google.android.gms.ads): banner events, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onAdOpened() {}

    public void onAdLoaded() {}
}
