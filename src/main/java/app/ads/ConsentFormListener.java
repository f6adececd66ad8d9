/*
 * Resumes ad loading when the consent form closes, even if it closes with a form error, and
 * reaches the manager through its owner's target.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentFailureListener owner;

    public ConsentFormListener(ConsentFailureListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(final FormError formError) {
        ((AdsManager) owner.target).loadAds();
    }
}
