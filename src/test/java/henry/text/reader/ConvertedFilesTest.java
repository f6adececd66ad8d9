/*
 * Tests the Converted tab: rows come from the registry that FileInfoUtils.recordFile writes,
 * newest first, and a row can be opened, shared or found by search. A long press enters selection
 * mode, which swaps the default bar for the selection bar, stops pager swiping and changes the
 * menu; taps then toggle rows, and selecting all, cancelling, going back or unselecting the last
 * row ends the mode. Deleting the selection removes both the documents and their registry entries.
 */
package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import files.FileInfoUtils;
import viewmodel.ConversionViewModel;

/** Jobs 4-5: the converted tab (open, share, search, registry) and selection mode with delete. */
@RunWith(RobolectricTestRunner.class)
public class ConvertedFilesTest {
    /**
     * Word document MIME type the view intent must carry.
     */
    static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screen.reset();
    }

    /** A converted document recorded as a conversion records it. */
    Uri record(String name) throws Exception {
        // The content only needs a file to exist; the size text is the name's length, so
        // "newer.docx" gives "10 B".
        Uri uri = Screen.doc(name, "PK " + name);
        FileInfoUtils.recordFile(ctx, uri, name, name.length() + " B");
        // The pause gives each record a later time, so the newest-first order the tests rely on
        // does not depend on timing.
        Thread.sleep(5);
        return uri;
    }

    static RecyclerView convertedTab(MainActivity a, int rows) throws Exception {
        // Clicks the tab itself and idles, then Screen.rows waits for the expected number of rows.
        a.binding.tabLayout.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        return Screen.rows(a, R.id.rv_converted_files, rows);
    }

    static String title(MainActivity a) {
        return String.valueOf(((Toolbar) a.findViewById(R.id.main_toolbar)).getTitle());
    }

    static void tap(RecyclerView rv, int pos) {
        Screen.row(rv, pos, R.id.parent_layout).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void longPress(RecyclerView rv, int pos) {
        Screen.row(rv, pos, R.id.parent_layout).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsRecordedDocumentsOpensSharesAndFilters() throws Exception {
        Uri older = record("older.docx");
        Uri newer = record("newer.docx");
        MainActivity a = Screen.launch();
        RecyclerView rv = convertedTab(a, 2);
        assertEquals(Arrays.asList("newer.docx", "older.docx"), Screen.names(rv));
        // The registry lives in the "converted_files" preferences, keyed by the URI string, with a
        // JSON value whose time the date cell formats as a medium date and short time.
        JSONObject entry = new JSONObject(ctx.getSharedPreferences("converted_files", 0).getString(newer.toString(), null));
        assertEquals("10 B", Screen.text(Screen.row(rv, 0, R.id.size)));
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(entry.getLong("time"))),
                Screen.text(Screen.row(rv, 0, R.id.date)));

        // Outside selection mode a tap opens the document with ACTION_VIEW, the docx type and a
        // read grant.
        tap(rv, 0);
        Intent view = Screen.started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(newer, view.getData());
        assertEquals(DOCX, view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Row 1 is the older file, since the list is newest first, and its share button starts a
        // chooser wrapping ACTION_SEND.
        Screen.row(rv, 1, R.id.share).performClick();
        Intent send = Screen.started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(older, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The upper-case query still finds older.docx.
        Screen.search(a, "OLD");
        assertEquals(Collections.singletonList("older.docx"), Screen.names(Screen.rows(a, R.id.rv_converted_files, 1)));
    }

    @Test
    public void selectionModeTogglesSelectsAllAndEnds() throws Exception {
        record("a.docx");
        record("b.docx");
        record("c.docx");
        MainActivity a = Screen.launch();
        RecyclerView rv = convertedTab(a, 3);

        // A long press selects the row and enters selection mode, and the toolbar title becomes
        // the count.
        longPress(rv, 0);
        assertEquals(View.VISIBLE, a.binding.selectionBar.getVisibility());
        assertEquals(View.GONE, a.binding.defaultBar.getVisibility());
        assertFalse(a.binding.viewPager.isUserInputEnabled());
        assertEquals(View.VISIBLE, Screen.row(rv, 0, R.id.checked).getVisibility());
        assertEquals("1", title(a));
        assertTrue(Screen.item(a, R.id.select_all).isVisible());
        assertFalse(Screen.item(a, R.id.action_share).isVisible());
        assertFalse(Screen.item(a, R.id.action_remove_ads).isVisible());

        // Taps toggle rows: selecting row 1 gives 2, unselecting it gives 1, and unselecting the
        // last row ends the mode and restores the app name.
        tap(rv, 1);
        assertEquals("2", title(a));
        tap(rv, 1);
        assertEquals("1", title(a));
        tap(rv, 0);
        assertFalse(ConversionViewModel.callbacks.selecting);
        assertEquals(a.getString(R.string.app_name), title(a));

        longPress(rv, 0);
        Screen.menu(a, R.id.select_all);
        assertEquals("3", title(a));
        // Cancel ends the mode and brings back the default bar, pager swiping and the row share
        // buttons.
        Screen.menu(a, R.id.cancel_selection);
        assertFalse(ConversionViewModel.callbacks.selecting);
        assertEquals(View.GONE, a.binding.selectionBar.getVisibility());
        assertEquals(View.VISIBLE, a.binding.defaultBar.getVisibility());
        assertTrue(a.binding.viewPager.isUserInputEnabled());
        assertEquals(View.VISIBLE, Screen.row(rv, 0, R.id.share).getVisibility());

        longPress(rv, 2);
        // Back during selection ends the mode without finishing the activity.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(ConversionViewModel.callbacks.selecting);
        assertEquals(a.getString(R.string.app_name), title(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void deletingTheSelectionDeletesDocumentsAndRecords() throws Exception {
        // Recorded a, b, c, so rows are c, b, a; the long press on 0 and the tap on 1 select c and
        // b, and the selection bar's click deletes them.
        Uri kept = record("a.docx");
        record("b.docx");
        record("c.docx");
        MainActivity a = Screen.launch();
        RecyclerView rv = convertedTab(a, 3);
        longPress(rv, 0);
        tap(rv, 1);
        a.binding.selectionBar.performClick();

        assertEquals(Collections.singletonList("a.docx"), Screen.names(Screen.rows(a, R.id.rv_converted_files, 1)));
        assertFalse(Screen.file("c.docx").exists());
        assertFalse(Screen.file("b.docx").exists());
        assertTrue(Screen.file("a.docx").exists());
        // Only a's entry is left in the registry.
        assertEquals(Collections.singleton(kept.toString()), ctx.getSharedPreferences("converted_files", 0).getAll().keySet());
        assertFalse(ConversionViewModel.callbacks.selecting);
        assertEquals(View.GONE, a.binding.selectionBar.getVisibility());
        assertEquals(a.getString(R.string.app_name), title(a));
    }
}
