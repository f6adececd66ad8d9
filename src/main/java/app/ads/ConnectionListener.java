/*
 * Billing connection callback that writes the connected flag into a LiveData target chosen by
 * mode.
 */
package app.ads;

import androidx.lifecycle.MutableLiveData;

import com.limurse.iap.BillingClientConnectionListener;

import henry.app.money.GoogleInAppBillingActivity;

public final class ConnectionListener implements BillingClientConnectionListener {
    public final int mode;
    public final Object target;

    public ConnectionListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onConnected(final boolean connected, final int responseCode) {
        // Mode 0 expects target to be a GoogleInAppBillingActivity and any other mode expects a
        // MutableLiveData; a mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                GoogleInAppBillingActivity activity = (GoogleInAppBillingActivity) target;
                activity.adsRemovedState.setValue(connected);
                break;
            default:
                MutableLiveData liveData = (MutableLiveData) target;
                // LiveData.setValue must run on the main thread.
                liveData.setValue(connected);
                break;
        }
    }
}
