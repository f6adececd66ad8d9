// Stand-in for the Google Play Billing library (obfuscated internal type).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class zzb {
    // The response code carried by a billing result intent; 6 (error) when there is none.
    public static int zzc(Intent intent, String tag) {
        return intent == null ? 6 : intent.getIntExtra("RESPONSE_CODE", 6);
    }

    // Writes a warning to the log.
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}
