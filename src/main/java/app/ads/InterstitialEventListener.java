/*
 * StartApp interstitial load listener that only writes debug log lines under the tag StartApp;
 * neither success nor failure changes any state.
 */
package app.ads;

import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class InterstitialEventListener implements AdEventListener {
    @Override
    public final void onReceiveAd(final Ad ad) {
        Log.d("StartApp", "interstitial - onReceiveAd");
    }

    @Override
    public final void onFailedToReceiveAd(final Ad ad) {
        Log.d("StartApp", "interstitial - onFailedToReceiveAd");
    }
}
