/*
 * Robolectric tests for removing ads: each test starts the main activity, opens the billing screen
 * from the toolbar's remove-ads item, and checks what a failed buy, a cancel, a delivered purchase
 * or a restore leaves behind. The results are read from the stored product flag, from the billing
 * screen, and from a freshly started main activity's ad views and menu. The nested shadow lets one
 * test reach the billing connector that the app builds itself, so it can hand that connector a
 * restore.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.limurse.iap.IapConnector;
import henry.app.money.GoogleInAppBillingActivity;
import henry.text.reader.MainActivity;
import henry.text.reader.R;
import henry.text.reader.Screen;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/** The remove-ads screen opened from the main menu and what a purchase or a restore changes. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    MainActivity main;

    /** Test-only: keeps the last connector the app made, so that a test can deliver to its listeners. */
    @Implements(IapConnector.class)
    public static class ShadowIapConnector {
        /**
         * Static so the test can read it after the app has built the connector; it is set before
         * the real constructor runs, so a later construction replaces it.
         */
        static IapConnector last;
        @RealObject IapConnector real;

        @Implementation
        protected void __constructor__(Context context, List<String> nonConsumables, List<String> consumables,
                List<String> subscriptions, String key, boolean logging) {
            last = real;
            // When a shadow supplies __constructor__, Robolectric skips the real constructor, so
            // it is run here with the same arguments to leave a normally built connector.
            Shadow.invokeConstructor(IapConnector.class, real, from(Context.class, context), from(List.class, nonConsumables),
                    from(List.class, consumables), from(List.class, subscriptions), from(String.class, key), from(boolean.class, logging));
        }
    }

    @Before
    public void startMain() {
        Screen.reset();
        main = AdsFlowTest.startMain();
    }

    GoogleInAppBillingActivity openFromMenu() {
        // The item must be visible before it can be clicked; after a purchase it is hidden, as the
        // purchase test checks.
        assertTrue(removeAdsItemVisible(main));
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        // The click only queues an intent on the shadow, so the billing activity is built from
        // that intent and taken through its lifecycle with setup.
        return Robolectric.buildActivity(GoogleInAppBillingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static boolean removeAdsItemVisible(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.action_remove_ads).isVisible();
    }

    @Test
    public void buyingFailsUnpaidAndCancelCloses() {
        GoogleInAppBillingActivity screen = openFromMenu();
        View buy = screen.findViewById(R.id.remove_ads);
        buy.performClick();
        // The buy button hides while the purchase runs and shows again after a second of idle
        // time, with the screen still open and ads still on, because nothing is delivered.
        assertEquals(View.INVISIBLE, buy.getVisibility());
        AdsFlowTest.idleSeconds(1);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertFalse(screen.isFinishing());
        assertTrue(GoogleInAppBillingActivity.shouldShowAds(main));

        screen.findViewById(R.id.cancel).performClick();
        AdsFlowTest.idleSeconds(1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeliveredPurchaseRemovesTheAds() {
        GoogleInAppBillingActivity screen = openFromMenu();
        // Hands the product id to the connector's listeners as a finished purchase.
        screen.billingConnector.simulatePurchase("text.reader.remove_ads");
        // The purchase is kept as int 1 under the product id in the preferences named after the
        // package, which is what makes shouldShowAds false.
        assertEquals(1, main.getSharedPreferences(main.getPackageName(), 0).getInt("text.reader.remove_ads", 0));
        assertTrue(screen.isFinishing());
        assertFalse(GoogleInAppBillingActivity.shouldShowAds(main));

        // A new main activity reads the stored flag, so it has an AdsHelper controller with no
        // banner, an empty ad layout, a GONE ad space and a hidden remove-ads item.
        MainActivity next = AdsFlowTest.startMain();
        assertTrue(next.adsManager.controller instanceof AdsHelper);
        assertNull(next.adsManager.adsHelper.bannerView);
        assertEquals(0, ((LinearLayout) next.findViewById(R.id.ad_layout)).getChildCount());
        assertEquals(View.GONE, next.findViewById(R.id.ad_space).getVisibility());
        assertFalse(removeAdsItemVisible(next));
    }

    /**
     * The shadow is installed for this test only, so ShadowIapConnector.last is only filled here.
     */
    @Test
    @Config(shadows = ShadowIapConnector.class)
    public void aRestoreFoundOnResumeIsStoredAndRemovesTheAds() {
        // the connector that MainActivity's onResume (AdsHelper.onResume) made
        ShadowIapConnector.last.simulateRestore("text.reader.remove_ads");
        // A restore writes the same key and value as a purchase, so the next main activity hides
        // the ad space in the same way.
        assertEquals(1, main.getSharedPreferences(main.getPackageName(), 0).getInt("text.reader.remove_ads", 0));
        assertEquals(View.GONE, AdsFlowTest.startMain().findViewById(R.id.ad_space).getVisibility());
    }
}
