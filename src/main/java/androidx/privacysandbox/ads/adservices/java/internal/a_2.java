package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.ConsentFormListener;
import app.tasks.BillingResult;

/**
 * Type 5 is the consent-update success listener of AdsManager.requestConsent: b is the activity,
 * c the type-10 failure holder whose manager loads ads once the form is dismissed.
 */
public final class a_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(Object b, Object c, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (this.a) {
            default:
                UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.b, new ConsentFormListener((androidx.constraintlayout.core.state.a_2) this.c));
                return;
        }
    }

    // Billing callback slot used by DelayedCallbackTask; no type here handles it.
    public final void b(BillingResult result, String token) {
    }
}
