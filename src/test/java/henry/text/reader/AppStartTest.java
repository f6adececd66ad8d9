/*
 * Starts the app through the launcher intent the package manager resolves for the package and
 * checks that the main screen has its two tabs, a visible share item and action button, and an ad
 * layout.
 */
package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does and checks its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentOpensTheMainScreen() {
        // Resolving the launcher intent checks that the manifest names MainActivity as the launch
        // entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("henry.text.reader");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the work posted to the main looper during setup before the screen is inspected.
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.recent_files), activity.binding.tabLayout.getTabAt(0).getText());
        // Tab 0 is the recent-files list and tab 1 the converted list.
        assertEquals(activity.getString(R.string.converted), activity.binding.tabLayout.getTabAt(1).getText());
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
        assertEquals(View.VISIBLE, activity.binding.actionButton.getVisibility());
        assertNotNull(activity.findViewById(R.id.ad_layout));
    }
}
