package androidx.constraintlayout.core.state;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.ads.AdsManager;

/**
 * Consent-update failure listener of AdsManager.requestConsent. Type 10 holds the manager and
 * retries loading ads; type 9 holds a type-10 holder and forwards to it. ConsentFormListener reads
 * b of a type-10 holder.
 */
public final class a_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int a;
    public final Object b;

    public a_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        switch (this.a) {
            case 9:
                ((a_2) this.b).onConsentInfoUpdateFailure(formError);
                return;
            default:
                ((AdsManager) this.b).loadAds();
                return;
        }
    }
}
