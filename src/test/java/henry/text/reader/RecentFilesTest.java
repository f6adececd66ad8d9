/*
 * Checks the recent-files tab of MainActivity. It covers rows built from URIs stored with
 * ColorParser.addRecentUri, filtering through the toolbar search, the per-row popup, a file that
 * vanished, release of list observers when the tabs' views go, and the cap on the stored list.
 * Documents come from Screen's test provider, which answers a query with size, date and name from
 * a cache-dir file and returns null when that file is missing. Screen.rows waits until no thread
 * runs ConversionViewModel code and the list holds the expected count, so assertions never race
 * the background load. The last test installs ShadowStrictResolver so that releasing a grant that
 * is not held throws.
 */
package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.text.format.Formatter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.ColorParser;
import viewmodel.ConversionViewModel;

/** Job 3: the recent files tab, its search and the row popup; the recent-list cap. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {
    /**
     * Application context, used to seed the recent list before any activity exists.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screen.reset();
    }

    @Test
    public void listsOpenableRecentFilesNewestFirstAndSearchFilters() throws Exception {
        Uri alpha = Screen.doc("alpha.txt", "aaa");
        Uri beta = Screen.doc("beta.txt", "bbbbbb");
        // gone.txt has no file behind it, so the provider's query returns null; three URIs are
        // stored but only two rows are expected.
        for (Uri u : new Uri[] {alpha, Uri.parse("content://" + Screen.AUTH + "/gone.txt"), beta}) {
            ColorParser.addRecentUri(ctx, u);
        }
        MainActivity a = Screen.launch();
        RecyclerView rv = Screen.rows(a, R.id.rv_txt_files, 2);
        // Newest first: beta was added last.
        assertEquals(Arrays.asList("beta.txt", "alpha.txt"), Screen.names(rv));
        // beta.txt holds 6 bytes, shown in the platform's short size format.
        assertEquals(Formatter.formatShortFileSize(a, 6), Screen.text(Screen.row(rv, 0, R.id.size)));
        // The date column is the file's last-modified time as a MEDIUM date with SHORT time in the
        // default locale.
        String date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(Screen.file("beta.txt").lastModified()));
        assertEquals(date, Screen.text(Screen.row(rv, 0, R.id.date)));

        assertTrue(Screen.item(a, R.id.search_bar).isVisible());
        // The filter ignores case: ALP keeps alpha.txt only.
        Screen.search(a, "ALP");
        assertEquals(Collections.singletonList("alpha.txt"), Screen.names(Screen.rows(a, R.id.rv_txt_files, 1)));
    }

    @Test
    public void rowPopupSharesOpensAndRemoves() throws Exception {
        Uri alpha = Screen.doc("alpha.txt", "aaa");
        ColorParser.addRecentUri(ctx, alpha);
        MainActivity a = Screen.launch();
        RecyclerView rv = Screen.rows(a, R.id.rv_txt_files, 1);

        // Popup item 0 starts an intent whose EXTRA_INTENT is a text/plain SEND of the document.
        Screen.popup(rv, 0, 0);
        Intent send = Screen.started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(alpha, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("text/plain", send.getType());

        // Item 1 opens the document; it loads in the background, hence the wait for a started
        // activity.
        Screen.popup(rv, 0, 1);
        Screen.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(TextReaderActivity.class.getName(), Screen.started(a).getComponent().getClassName());

        // Item 3 asks for confirmation first: the negative button keeps the entry, and the
        // positive one removes it so that the list reloads to zero rows.
        Screen.popup(rv, 0, 3);
        assertEquals(a.getString(R.string.remove_from_recent), Screen.text(Screen.dialog().findViewById(android.R.id.message)));
        Screen.click(Screen.dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(alpha.toString()), ColorParser.getRecentUris(a));
        Screen.popup(rv, 0, 3);
        Screen.click(Screen.dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.emptyList(), ColorParser.getRecentUris(a));
        Screen.rows(a, R.id.rv_txt_files, 0);
    }

    @Test
    public void tappingARowWhoseFileIsGoneShowsNotFoundAndReloads() throws Exception {
        ColorParser.addRecentUri(ctx, Screen.doc("alpha.txt", "aaa"));
        MainActivity a = Screen.launch();
        RecyclerView rv = Screen.rows(a, R.id.rv_txt_files, 1);
        // Deleting the file after the list is shown makes the row's tap find no document.
        assertTrue(Screen.file("alpha.txt").delete());
        Screen.row(rv, 0, R.id.parent_layout).performClick();
        assertEquals(a.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        Screen.rows(a, R.id.rv_txt_files, 0);
    }

    @Test
    public void bothTabsLetGoOfTheirListObserversWithTheirViews() {
        MainActivity a = Screen.launch();
        // Selecting the second tab creates its fragment, so both tabs have views to detach.
        a.binding.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        FragmentManager fm = a.getSupportFragmentManager();
        // Detaching each fragment destroys its view; observers bound to the view lifecycle must
        // then be gone from all three LiveData fields.
        for (Fragment f : fm.getFragments()) {
            fm.beginTransaction().detach(f).commitNow();
        }
        ConversionViewModel vm = new ViewModelProvider(a).get(ConversionViewModel.class);
        assertFalse(vm.textFiles.hasObservers());
        assertFalse(vm.loadingTextFiles.hasObservers());
        assertFalse(vm.convertedFiles.hasObservers());
    }

    /** Throws as the platform does when the grant to release is not held. */
    @Implements(ContentResolver.class)
    public static class ShadowStrictResolver extends ShadowContentResolver {
        /**
         * Releases only a URI that is among the persisted grants and otherwise throws
         * SecurityException, the way a device does.
         */
        @Implementation
        @Override
        protected void releasePersistableUriPermission(Uri uri, int modeFlags) {
            for (UriPermission p : getPersistedUriPermissions()) {
                if (p.getUri().equals(uri)) {
                    super.releasePersistableUriPermission(uri, modeFlags);
                    return;
                }
            }
            throw new SecurityException("No persistable permission grant found for " + uri);
        }
    }

    @Test
    @Config(shadows = ShadowStrictResolver.class)
    public void aFullRecentListDropsTheOldestEntryAndItsGrant() throws Exception {
        List<String> old = new ArrayList<>();
        // 502 entries make a full list here: one more add must drop the oldest entry and keep the
        // size at 502.
        for (int i = 0; i < 502; i++) {
            Uri u = Uri.parse("content://" + Screen.AUTH + "/old" + i + ".txt");
            ColorParser.addRecentUri(ctx, u);
            old.add(u.toString());
        }
        // Only the oldest entry holds a grant, so dropping it must release exactly that grant.
        ctx.getContentResolver().takePersistableUriPermission(Uri.parse(old.get(0)), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainActivity a = Screen.launch();
        Uri fresh = Screen.doc("fresh.txt", "new");
        Screen.deliver(a, Screen.chooseSource(a, 0), fresh);

        List<String> recent = ColorParser.getRecentUris(a);
        assertEquals(502, recent.size());
        assertFalse(recent.contains(old.get(0)));
        // The stored order is oldest first: old1 moves to index 0 and the new pick lands at index
        // 501, the last place.
        assertEquals(old.get(1), recent.get(0));
        assertEquals(fresh.toString(), recent.get(501));
        // The dropped entry's grant is released and the fresh pick's is taken, which leaves one.
        assertEquals(1, a.getContentResolver().getPersistedUriPermissions().size());
        assertEquals(fresh, a.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // each pick opens the reader; waiting for it keeps the load inside this test
        Screen.await(() -> Screen.started(a) != null);

        // the next oldest entry has no grant left to release, and is dropped all the same
        Uri second = Screen.doc("second.txt", "two");
        // Under the strict shadow, any release attempted for old1 would throw, since old1 holds no
        // grant.
        Screen.deliver(a, Screen.chooseSource(a, 0), second);
        recent = ColorParser.getRecentUris(a);
        assertFalse(recent.contains(old.get(1)));
        assertEquals(second.toString(), recent.get(501));
        Screen.await(() -> Screen.started(a) != null);
    }
}
