// Stand-in for the Google Play Billing library (obfuscated internal type).
package com.google.android.gms.internal.play_billing;

// A log record.
public final class zziv {
    public static zziu zzv() {
        return new zziu();
    }
}
