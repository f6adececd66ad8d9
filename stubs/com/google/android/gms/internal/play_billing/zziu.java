// Stand-in for the Google Play Billing library (obfuscated internal type).
package com.google.android.gms.internal.play_billing;

// Builder of a log record (zziv).
public final class zziu {
    public zziu zzk(zzio logContext) {
        return this;
    }

    public zziu zzi(zzhy event) {
        return this;
    }

    public zziu zzj(zzic event) {
        return this;
    }

    public Object zzc() {
        return new zziv();
    }
}
