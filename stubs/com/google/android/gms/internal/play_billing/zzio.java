// Stand-in for the Google Play Billing library (obfuscated internal type).
package com.google.android.gms.internal.play_billing;

public final class zzio {
}
