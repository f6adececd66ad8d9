// Stand-in for the StartApp SDK (com.startapp.sdk.adsbase): initialisation and consent are no-ops.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {}

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {}
}
