package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import counters.AdCounters;
import henry.app.money.GoogleInAppBillingActivity;
import henry.text.reader.MainActivity;
import henry.text.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remove-ads screen opened from the main menu and what a purchase changes (GAPS 4.19). */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    MainActivity main;

    @Before
    public void startMain() {
        AdCounters.instance = null;
        ConsentInfoHolder.instance = null;
        main = AdsFlowTest.startMain();
    }

    GoogleInAppBillingActivity openFromMenu() {
        assertTrue(removeAdsItemVisible(main));
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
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
        screen.billingConnector.simulatePurchase("text.reader.remove_ads");
        assertEquals(1, main.getSharedPreferences(main.getPackageName(), 0).getInt("text.reader.remove_ads", 0));
        assertTrue(screen.isFinishing());
        assertFalse(GoogleInAppBillingActivity.shouldShowAds(main));

        MainActivity next = AdsFlowTest.startMain();
        assertTrue(next.adsManager.controller instanceof AdsHelper);
        assertNull(next.adsManager.bannerManager.bannerView);
        assertEquals(0, ((LinearLayout) next.findViewById(R.id.ad_layout)).getChildCount());
        assertEquals(View.GONE, next.findViewById(R.id.ad_space).getVisibility());
        assertFalse(removeAdsItemVisible(next));
    }
}
