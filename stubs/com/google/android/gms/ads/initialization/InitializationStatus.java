// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization): the initialisation status.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
