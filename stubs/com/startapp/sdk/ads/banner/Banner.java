// Stand-in for the StartApp SDK (com.startapp.sdk.ads.banner): a banner whose loads report "no fill".
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class Banner extends BannerBase {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    // No fill, reported later on the main looper like a real network answer.
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
