/*
 * Wraps the consent SDK's ConsentInformation so that one instance can be shared process-wide.
 */
package app.ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoHolder {
    /**
     * AdsManager's constructor assigns it only while it is still null.
     */
    public static ConsentInfoHolder instance;
    public final ConsentInformation consentInfo;

    public ConsentInfoHolder(final Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }
}
