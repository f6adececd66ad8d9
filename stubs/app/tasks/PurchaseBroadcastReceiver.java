// Stand-in for the Google Play Billing library (internal type copied into app.tasks).
package app.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PurchaseBroadcastReceiver extends BroadcastReceiver {
    public static int flags;
    public final PurchaseUpdateListener purchasesUpdatedListener;
    public final ReaderBillingHelper manager;
    public boolean registered;

    public PurchaseBroadcastReceiver(ReaderBillingHelper manager, PurchaseUpdateListener listener, ReaderBillingHelper fallback) {
        this.manager = manager;
        this.purchasesUpdatedListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {}
}
