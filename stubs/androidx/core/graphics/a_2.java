// Stand-in for the Google Play Billing library (its receiver-registration helper, named a_2 in androidx.core.graphics).
package androidx.core.graphics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class a_2 {
    // Registers the receiver for broadcasts from other apps (the flag Android 13+ asks for).
    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
