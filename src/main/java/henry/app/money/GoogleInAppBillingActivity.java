/*
 * Screen for buying ad removal: it goes full screen, sets adsRemovedState to false, connects an
 * IapConnector for a single product and attaches connection, purchase and button listeners.
 * shouldShowAds is a separate static check that only reads a stored flag from preferences.
 */
package henry.app.money;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import app.ads.ConnectionListener;
import app.ads.DelayedClickListener;
import app.ads.PurchaseListener;

import com.limurse.iap.IapConnector;

import henry.text.reader.R;

import java.util.ArrayList;
import java.util.Collections;

public class GoogleInAppBillingActivity extends AppCompatActivity {
  public static final int INITIAL_STATE = 0;
  public GoogleInAppBillingActivity activity;
  public final MutableLiveData adsRemovedState = new MutableLiveData();
  public IapConnector billingConnector = null;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.activity_in_app_billing);
    this.activity = this;
    getSupportActionBar().setSubtitle(getString(R.string.remove_ads));
    // Set before the connector and listeners exist, so observers start from a defined value.
    this.adsRemovedState.setValue(Boolean.FALSE);
    (this.billingConnector =
        new IapConnector(
                this,
                Collections.singletonList("text.reader.remove_ads"),
                new ArrayList(),
                new ArrayList(),
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiaXGIc+8pIdrJkEwldar3z66BLFlLjTyIYYEkWTcribkEdK11KoJunrpIUoGYKdvdcbcHhSBrNoNPDuiAaM4nkwjgrWorYSwvP5Cj1BM4Uxa6F4U2jKYkNg/YV8GPNmxPl8syNDfBWcnX6asIrrQALo6O/e51J0+RQQz2KJM4knVRsSg7BWW4eShVfxL5VdecnILs32k88b/x+0mhHi9Z/RtM9u0LUuio8crFmtF93PU5nIgZszpjU0S73Iuw7UW4lHzjJLVPYHPc8zMzV6LHQN+NTKQ7ZUJeiV1T9OPOiWiQCw3PRwpGmApjzAq6c0NJoAEimETIlYdf63MLFmGGQIDAQAB",
                true))
            .addBillingClientConnectionListener(new ConnectionListener(this, 0));
    // The connector is stored in the field before this call; its one product id sits in the first
    // of three id lists, and the other two lists are empty.
    this.billingConnector.addPurchaseListener(new PurchaseListener(this));
    ((AppCompatButton) findViewById(R.id.remove_ads))
        .setOnClickListener(new DelayedClickListener(this, 0));
    ((AppCompatButton) findViewById(R.id.cancel))
        .setOnClickListener(new DelayedClickListener(this, 1));
  }

  /**
   * True unless the int stored under the product id string, in the private preferences named after
   * the package, is exactly 1; a missing entry reads as 0, so ads show.
   */
  public static boolean shouldShowAds(Activity activity) {
    return activity
            .getSharedPreferences(activity.getPackageName(), 0)
            .getInt("text.reader.remove_ads", 0)
        != 1;
  }
}
