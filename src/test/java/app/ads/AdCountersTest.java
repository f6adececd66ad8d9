/*
 * Robolectric tests of how tab switches, reader exits, screen taps and banner taps drive the
 * AdCounters singleton and start FullScreenAdActivity. Each test drains the started-activity queue
 * with adsShown before acting, so only ads caused by the step under test are counted, and the
 * numbers it checks depend on the counters starting fresh in every test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import counters.AdCounters;
import henry.custom.ads.FullScreenAdActivity;
import henry.text.reader.MainActivity;
import henry.text.reader.Screen;
import henry.text.reader.TextReaderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tap counters that show an ad through the current controller. */
@RunWith(RobolectricTestRunner.class)
public class AdCountersTest {

    @Before
    public void resetStatics() {
        Screen.reset();
    }

    /** Full-screen house ads started since the last call. */
    static int adsShown() {
        int n = 0;
        // Pops started intents until the queue is empty, so each call also clears it; an intent
        // without a component counts as no match.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (FullScreenAdActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) n++;
        }
        return n;
    }

    @Test
    public void everyThirteenthTabSelectionShowsAnAd() {
        MainActivity main = AdsFlowTest.startMain();
        // Discards what was started while the main activity was set up.
        adsShown();
        List<Integer> adAt = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            // i % 2 alternates tab 1 and tab 0, so every selection changes the tab. Ads are
            // expected at selections 1 and 14, thirteen apart, and the ad at 14 leaves count at 1.
            main.binding.tabLayout.getTabAt(i % 2).select();
            if (adsShown() == 1) adAt.add(i);
        }
        assertEquals(Arrays.asList(1, 14), adAt);
        assertEquals(1, AdCounters.getInstance().count);
        assertEquals(6, AdCounters.getInstance().bannerLimit);
    }

    @Test
    public void closingTheReaderTheSecondTimeShowsAnAd() {
        TextReaderActivity first = Robolectric.buildActivity(TextReaderActivity.class).setup().get();
        adsShown();
        // The first close, by the cancel button, shows nothing; the second, by Back on a new
        // instance, shows one, so the count carries across reader instances.
        first.binding.cancel.performClick();
        assertTrue(first.isFinishing());
        assertEquals(0, adsShown());
        TextReaderActivity second = Robolectric.buildActivity(TextReaderActivity.class).setup().get();
        second.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(1, adsShown());
        assertEquals(4, AdCounters.getInstance().bannerCount);
    }

    @Test
    public void screenTapsShowEachTimeAndNoControllerKeepsTheCounters() {
        AdsManager manager = AdsFlowTest.startMain().adsManager;
        adsShown();
        AdCounters counters = AdCounters.getInstance();
        // Set to 5 so the check below can show the screen-tap path leaves this counter alone.
        counters.count = 5;
        manager.onScreenTap();
        manager.onScreenTap();
        assertEquals(2, adsShown());
        // the reset leaves the tab counter alone
        assertEquals(5, counters.count);
        assertEquals(6, counters.bannerLimit);
        assertEquals(0, counters.screenCount);
        // With no controller, a banner tap still raises bannerCount from 1 to 2 and the screen tap
        // still runs, but no ad starts.
        manager.controller = null;
        counters.bannerCount = 1;
        counters.bannerLimit = 0;
        manager.onBannerTap();
        manager.onScreenTap();
        assertEquals(0, adsShown());
        assertEquals(2, counters.bannerCount);
        assertEquals(0, counters.bannerLimit);
    }
}
