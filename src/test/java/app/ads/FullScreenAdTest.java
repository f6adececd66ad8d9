/*
 * Robolectric tests of FullScreenAdActivity and AdLoader. One test starts the ad through the
 * controller's showAd, then rebuilds the activity from that intent until a cancelable and a
 * non-cancelable entry have each been checked. A shadow AdLoader that returns no entries checks
 * that the screen finishes at once. A hand-built asset zip checks that parsing keeps the entries
 * before a bad one and that BannerView drops the app's own link.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import app.ads2.FakeBannerAds;
import app.ads2.FakeInterstitialAds;
import app.banner.BannerView;
import app.tasks.AdLoader;
import henry.custom.ads.FullScreenAdActivity;
import henry.text.reader.MainActivity;
import henry.text.reader.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The full-screen house ad opened by AdsSession.showAd, and the parsing of both ad lists. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {

    @Before
    public void resetStatics() {
        Screen.reset();
    }

    @Test
    public void showAdOpensTheHouseAdWhichClosesAsItsEntrySays() {
        MainActivity main = AdsFlowTest.startMain();
        main.adsManager.controller.showAd();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenAdActivity.class.getName(), intent.getComponent().getClassName());

        Set<Boolean> seen = new HashSet<>();
        // The entry shown can differ between builds, so the activity is rebuilt up to 60 times
        // until both cancelable values have been seen; the final assertion fails if one never
        // appears.
        for (int i = 0; i < 60 && seen.size() < 2; i++) {
            FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class, intent).setup().get();
            FakeInterstitialAds entry = null;
            // The shown entry is found by the name text the activity displays.
            for (Object o : ad.ads) {
                if (((FakeInterstitialAds) o).name.equals(ad.nameText.getText().toString())) entry = (FakeInterstitialAds) o;
            }
            assertEquals(entry.buttonText, ad.buttonText.getText().toString());
            // Set.add returns false for a value already seen, so each kind is checked only once.
            if (!seen.add(entry.cancelable)) continue;
            if (entry.cancelable) {
                assertEquals(View.VISIBLE, ad.cancelIcon.getVisibility());
                assertEquals(View.GONE, ad.timeLeftText.getVisibility());
                ad.buttonLayout.performClick();
                Intent link = shadowOf(ad).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, link.getAction());
                assertEquals(entry.redirectLink, link.getDataString());
                ad.cancelIcon.performClick();
                assertTrue(ad.isFinishing());
            } else {
                assertEquals(View.GONE, ad.cancelIcon.getVisibility());
                // whole seconds left, truncated
                assertEquals(entry.displayTimeSec - 1, Integer.parseInt(ad.timeLeftText.getText().toString()), 1);
                // Back is ignored while the countdown runs; after idling the display time the
                // cancel icon shows and Back finishes the activity.
                ad.onBackPressed();
                assertFalse(ad.isFinishing());
                AdsFlowTest.idleSeconds(entry.displayTimeSec);
                assertEquals(View.VISIBLE, ad.cancelIcon.getVisibility());
                assertEquals(View.GONE, ad.timeLeftText.getVisibility());
                ad.onBackPressed();
                assertTrue(ad.isFinishing());
            }
        }
        assertEquals(2, seen.size());
    }

    /** Stands for an ad list that loads no entry. */
    @Implements(AdLoader.class)
    public static class ShadowEmptyAdLoader {
        @Implementation
        protected ArrayList loadAds(Context context) {
            return new ArrayList();
        }
    }

    @Test
    @Config(shadows = ShadowEmptyAdLoader.class)
    public void withNoEntryTheAdScreenClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(FullScreenAdActivity.class).setup().get().isFinishing());
    }

    /** Stands for an activity whose assets hold other ad lists. */
    public static class AssetsActivity extends Activity {
        /**
         * Static so the test can set it before Robolectric creates the activity instance itself.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @Test
    public void aBadEntryKeepsTheEntriesBeforeItAndTheBannerDropsTheSelfLink() throws Exception {
        String entry = "{\"name\":\"%s\",\"icon_path\":\"\",\"description\":\"d\",\"description_text_color\":\"\","
                + "\"bg_color\":\"\",\"button_color\":\"\",\"button_text\":\"b\",\"button_text_color\":\"\","
                + "\"redirect_link\":\"%s\",\"display_time_sec\":5,\"cancelable\":true}";
        // Four entries in order: Self, A, Bad with only a name, and After. The interstitial list
        // keeps 2, Self and A, losing After behind Bad; the banner list keeps only A, as it also
        // drops Self.
        String json = "[" + String.format(entry, "Self", "market://details?id=henry.text.reader") + ","
                + String.format(entry, "A", "https://example.com/a") + ",{\"name\":\"Bad\"},"
                + String.format(entry, "After", "https://example.com/after") + "]";
        // The same JSON is written under both asset names in a zip in the cache dir, and an
        // AssetManager given that path serves them as assets.
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ads.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"banner_ads.json", "interstitial_ads.json"}) {
                out.putNextEntry(new ZipEntry("assets/" + name));
                out.write(json.getBytes("UTF-8"));
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(zip.getPath());

        // A ContextWrapper that overrides getAssets feeds the zip assets to AdLoader without
        // changing the application.
        ArrayList interstitials = new AdLoader().loadAds(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        assertEquals(2, interstitials.size());
        assertEquals("A", ((FakeInterstitialAds) interstitials.get(1)).name);

        AssetsActivity.assets = assets;
        // BannerView is given an activity, so AssetsActivity supplies the zip assets there; get()
        // returns the instance without running its lifecycle.
        BannerView banner = new BannerView(Robolectric.buildActivity(AssetsActivity.class).get(), null);
        assertEquals(1, banner.ads.size());
        assertEquals("A", ((FakeBannerAds) banner.ads.get(0)).name);
    }
}
