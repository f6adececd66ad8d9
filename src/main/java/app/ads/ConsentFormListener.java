package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Once the consent form is dismissed, whatever the error, it retries loading ads on the owner's
 * manager.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final androidx.constraintlayout.core.state.a_2 owner;

    public ConsentFormListener(androidx.constraintlayout.core.state.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(final FormError formError) {
        ((AdsManager) owner.b).loadAds();
    }
}
