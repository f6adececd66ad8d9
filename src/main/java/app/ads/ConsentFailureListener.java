package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent-update failure listener of AdsManager.requestConsent. Type 10 holds the manager and
 * retries loading ads; type 9 holds a type-10 listener and forwards to it. ConsentFormListener
 * reads target of a type-10 listener.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int type;
    public final Object target;

    public ConsentFailureListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Type 9 forwards to its target listener, which must be type 10. Any other type is handled
        // as type 10, and its target is cast to AdsManager.
        switch (this.type) {
            case 9:
                ((ConsentFailureListener) this.target).onConsentInfoUpdateFailure(formError);
                return;
            default:
                ((AdsManager) this.target).loadAds();
                return;
        }
    }
}
