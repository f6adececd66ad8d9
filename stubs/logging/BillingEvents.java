// Stand-in for the Google Play Billing library (internal logging type).
package logging;

import app.tasks.BillingResult;

import com.google.android.gms.internal.play_billing.zzhy;

public final class BillingEvents {
    public static zzhy createFailureEvent(int reason, int operation, BillingResult billingResult) {
        return new zzhy();
    }
}
