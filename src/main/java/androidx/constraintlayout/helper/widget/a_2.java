package androidx.constraintlayout.helper.widget;

import com.google.android.gms.ads.MobileAds;

import app.ads.AdsHelper;
import app.ads.InitCompleteListener;

/**
 * Type 5 initialises the Mobile Ads SDK for the AdsHelper in b, on a background thread.
 */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (this.a) {
            default:
                MobileAds.initialize(((AdsHelper) this.b).activity, new InitCompleteListener());
                return;
        }
    }
}
