/*
 * Robolectric tests of the ad start-up: only the reader activity requests consent when created, a
 * consent round on the main looper replaces the AdsHelper, and the banner chain steps from AdView
 * through a BannerSlot holding a Banner to the house banner held by AdsSession. Time is driven by
 * idling the main looper, so the 30 s retries and the banner rotation run without real waiting.
 * startMain, idleSeconds, shownAd and paintedAbove are shared by the other ad tests.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads2.FakeBannerAds;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import fallback.BannerSlot;
import henry.text.reader.MainActivity;
import henry.text.reader.R;
import henry.text.reader.Screen;
import henry.text.reader.TextReaderActivity;
import util.ColorParser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Consent, start-up and the banner fallback chain down to the house banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    @Before
    public void resetStatics() {
        Screen.reset();
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void readerAsksConsentThenLoadsMainOnlyLoads() {
        TextReaderActivity reader = Robolectric.buildActivity(TextReaderActivity.class).setup().get();
        AdsManager manager = reader.adsManager;
        // Creating the reader requests consent once; creating the main screen requests none.
        assertEquals(1, manager.consentRequestCount);
        assertNotNull(manager.adsHelper.bannerView);
        assertEquals(0, startMain().adsManager.consentRequestCount);

        // the consent update succeeds, the form is dismissed, and that listener loads again
        manager.requestConsent();
        // Clearing adsHelper before the looper runs proves the consent listener builds a new
        // helper rather than keeping the old one; the second request raises the count to 2.
        AdsHelper direct = manager.adsHelper;
        manager.adsHelper = null;
        ShadowLooper.idleMainLooper();
        assertEquals(2, manager.consentRequestCount);
        assertNotSame(direct, manager.adsHelper);
        assertNotNull(manager.adsHelper.bannerView);
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which paintedAbove reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerFallsBackToHouseBannerWhichOpensItsLinkAndRotatesOffline() {
        // A null active network makes the device look offline for the whole chain.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = startMain();
        AdsManager manager = activity.adsManager;
        LinearLayout adLayout = activity.findViewById(R.id.ad_layout);
        assertTrue(manager.controller instanceof AdsSession);

        // the chain again step by step, as the 30 s retry drives it
        manager.adsHelper = null;
        // With adsHelper cleared, loadAds starts the chain again from the AdView.
        manager.loadAds();
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        while (manager.controller instanceof AdsHelper) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(manager.controller instanceof BannerSlot);
        assertTrue(adLayout.getChildAt(0) instanceof Banner);
        ShadowLooper.idleMainLooper();
        AdsSession session = (AdsSession) manager.controller;
        // The asset list keeps two entries once the one linking to the app's own package is
        // dropped.
        assertEquals(2, session.banner.ads.size());
        for (Object ad : session.banner.ads) {
            assertFalse(((FakeBannerAds) ad).redirectLink.contains("henry.text.reader"));
        }

        View shown = adLayout.getChildAt(0);
        FakeBannerAds ad = shownAd(session, shown);
        assertEquals(ad.buttonText, ((TextView) shown.findViewById(R.id.ads_button)).getText().toString());
        assertEquals(ad.description, ((TextView) shown.findViewById(R.id.ads_description)).getText().toString());
        // The entry's button colour, parsed the same way, must match the pixel painted above the
        // button text.
        assertEquals(ColorParser.parse(ad.buttonColor), paintedAbove(shown.findViewById(R.id.ads_button)));
        shown.findViewById(R.id.ads_button).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ad.redirectLink, view.getDataString());

        // After the entry's display time the shown view is replaced, and the new one still matches
        // an entry by name.
        idleSeconds(ad.displayTimeSec);
        assertNotSame(shown, adLayout.getChildAt(0));
        assertNotNull(shownAd(session, adLayout.getChildAt(0)));
    }

    @Test
    public void onlineTheHouseBannerRetriesAdMobEvery30sForThreeConsentRequests() {
        MainActivity activity = startMain();
        AdsManager manager = activity.adsManager;
        // Each 30 s idle is one retry. Consent requests go 1, 2, 3 and then stay at 3; for i = 4,
        // min(4, 3) = 3 and the controller must be the same object as before.
        for (int i = 1; i <= 4; i++) {
            AdController before = manager.controller;
            idleSeconds(30);
            assertEquals(Math.min(i, 3), manager.consentRequestCount);
            assertTrue(manager.controller instanceof AdsSession);
            assertEquals(i <= 3, before != manager.controller);
        }
    }

    static void idleSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static FakeBannerAds shownAd(AdsSession session, View banner) {
        // Matches by the shown name text; null when no entry has that name.
        String name = ((TextView) banner.findViewById(R.id.ads_name)).getText().toString();
        for (Object ad : session.banner.ads) {
            if (((FakeBannerAds) ad).name.equals(name)) return (FakeBannerAds) ad;
        }
        return null;
    }

    /** Draws the view at 300 x 100 px and reads the colour it paints just above its centred text. */
    static int paintedAbove(View view) {
        // Exact measure and layout specs are needed because the view is not attached to a window;
        // y = 12 lies in the top eighth of the 100 px height, above text centred vertically.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(150, 12);
    }
}
