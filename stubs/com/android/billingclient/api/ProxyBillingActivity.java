// Stand-in for the Google Play Billing library (com.android.billingclient.api).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public final class ProxyBillingActivity extends Activity {
    public ResultReceiver d;
}
