// Stand-in for the Google Play Billing library (internal logging type).
package logging;

import app.tasks.BillingResult;

import com.google.android.gms.internal.play_billing.zzhy;

public final class LogEvents {
    public static zzhy create(int reason, int operation, BillingResult billingResult) {
        return new zzhy();
    }
}
