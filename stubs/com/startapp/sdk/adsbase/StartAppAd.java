// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase): an interstitial whose loads report "no fill".
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAd extends Ad {
    public StartAppAd(Context context) {}

    /**
     * Does nothing here; StartApp disables splash.
     */
    public static void disableSplash() {}

    // No fill, reported later on the main looper like a real network answer.
    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    // Nothing was loaded, so nothing is shown.
    public boolean showAd() {
        return false;
    }
}
