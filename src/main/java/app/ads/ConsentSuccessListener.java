package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.tasks.BillingResult;

/**
 * Type 5 is the consent-update success listener of AdsManager.requestConsent: target is the
 * activity, failureListener the type-10 failure listener whose manager loads ads once the form is
 * dismissed.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int type;
    public final Object target;
    public final Object failureListener;

    public ConsentSuccessListener(Object target, Object failureListener, int type) {
        this.type = type;
        this.target = target;
        this.failureListener = failureListener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (this.type) {
            default:
                // Every type takes this branch. The casts throw unless target is an Activity and
                // failureListener a ConsentFailureListener. The form listener gets that same
                // failure listener, not a new one.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.target, new ConsentFormListener((ConsentFailureListener) this.failureListener));
                return;
        }
    }

    // Billing callback slot used by DelayedCallbackTask; no type here handles it.
    public final void onBillingResult(BillingResult result, String token) {
    }
}
