// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zziv;

public final class BillingLogSender {
    public BillingLogSender(Context context) {}

    public void send(zziv event) {}
}
