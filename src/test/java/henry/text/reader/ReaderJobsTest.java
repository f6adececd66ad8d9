/*
 * Opens texts through ReaderTestBase.openReader, which hands a cache file to MainActivity as a
 * VIEW intent and builds TextReaderActivity from the intent that MainActivity starts. The tests
 * then check the reader's paging, jump dialog, search, copy, Back handling and font settings.
 * Expected values are read back from the ReaderState singleton, from the page ranges in
 * content.pages and the per-page results in foundPages. This way they follow whatever page breaks
 * the reader chose rather than fixed offsets. Background work runs on TaskRunner.executor, a fresh
 * single-thread executor for each test. drain waits for it, idle runs the main looper for 600 ms,
 * and every interaction is followed by one of them before any assertion.
 */
package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.model.PageHighlight;
import henry.state.ReaderState;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reader jobs of issue 5 (pages, jump, search, fonts, copy, Back), from a .txt opened by MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest extends ReaderTestBase {

    @Test
    public void multiPageTextShowsPageTitleAndSwipes() throws Exception {
        // lines(300) makes three pages at font size 14, which resetStatics sets before each test.
        TextReaderActivity reader = openReader(lines(300));
        assertEquals(3, ReaderState.getInstance().content.pages.size());
        assertEquals(pageText(0), shownPage(reader).getText().toString());
        // With several pages the title shows the position and the file name moves to the subtitle;
        // a one-page text does the reverse, as the next test checks.
        assertEquals("Page 1/3", reader.binding.titleText.getText().toString());
        assertEquals("story.txt", reader.binding.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, reader.binding.jumpTo.getVisibility());
        // Copy-all is hidden and copy-page is shown only when there is more than one page.
        assertFalse(reader.binding.menu.getMenu().findItem(R.id.copy).isVisible());
        assertTrue(reader.binding.menu.getMenu().findItem(R.id.copy_page).isVisible());

        ViewPager2 pager = reader.binding.viewPager;
        // A leftward fake drag of 70% of the pager width, followed by idle, must settle on index
        // 1.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Page 2/3", reader.binding.titleText.getText().toString());
        assertEquals(pageText(1), shownPage(reader).getText().toString());
    }

    @Test
    public void onePageTextShowsItsNameHidesPagingAndCopiesAll() throws Exception {
        // A one-line text fits on one page, so the page indicator, jump control and search-result
        // bars stay gone.
        TextReaderActivity reader = openReader("Just one short page.\n");
        assertEquals("story.txt", reader.binding.titleText.getText().toString());
        assertEquals(View.GONE, reader.binding.subtitleText.getVisibility());
        assertEquals(View.GONE, reader.binding.jumpTo.getVisibility());
        assertEquals(View.GONE, reader.binding.layoutFoundInPage.getVisibility());
        assertEquals(View.GONE, reader.binding.layoutJumpToSearch.getVisibility());
        assertFalse(reader.binding.menu.getMenu().findItem(R.id.copy_page).isVisible());

        menu(reader, R.id.copy);
        assertEquals("Just one short page.\n", clipboard(reader));
    }

    @Test
    public void copyPagePutsTheShownPageOnTheClipboard() throws Exception {
        TextReaderActivity reader = openReader(lines(300));
        // Moves without animation so that index 2 is current at once when the menu acts.
        reader.binding.viewPager.setCurrentItem(2, false);
        menu(reader, R.id.copy_page);
        assertEquals(pageText(2), clipboard(reader));
    }

    @Test
    public void jumpToOffersEveryPageAndMovesThePager() throws Exception {
        TextReaderActivity reader = openReader(lines(300));
        reader.binding.jumpTo.performClick();
        // pickPage takes the 1-based page number, so page 3 is pager index 2 below.
        NumberPicker picker = pickPage(3);
        assertEquals(1, picker.getMinValue());
        assertEquals(2, reader.binding.viewPager.getCurrentItem());
        assertEquals("Page 3/3", reader.binding.titleText.getText().toString());
        // No progress session is expected to remain once the jump is done.
        assertNull(reader.progressDialog);
    }

    @Test
    public void searchCountsRegexMatchesPerPageHighlightsAndJumps() throws Exception {
        TextReaderActivity reader = openReader(lines(300));
        // al[p]ha is a regular expression that matches only the word alpha; since the text mixes
        // alpha, ALPHA and Alpha, the expected counts are taken from the lowercased page.
        search(reader, "al[p]ha");

        int total = 0;
        // Each page's expectation comes from its own slice, so it holds wherever a page boundary
        // falls; lines() puts one alpha in each line.
        for (int i = 0; i < 3; i++) {
            PageHighlight found = (PageHighlight) ReaderState.getInstance().foundPages.get(i);
            int expected = count(pageText(i).toLowerCase(Locale.ROOT), "alpha");
            assertEquals(expected, found.matchCount);
            for (Object m : found.matches) {
                Point p = (Point) m;
                // Match Points are start and end offsets inside the page's own text, not inside
                // the whole text.
                assertEquals("alpha", pageText(i).substring(p.x, p.y).toLowerCase(Locale.ROOT));
            }
            total += expected;
        }
        assertTrue(ReaderState.getInstance().searchActive);
        // search asserted that the progress dialog was showing; after drain it must be closed.
        assertFalse(dialogShowing(reader.progressDialog));
        assertEquals(View.VISIBLE, reader.binding.searchResultTools.getVisibility());
        assertEquals(String.valueOf(total), reader.binding.totalFound.getText().toString());
        assertEquals(String.valueOf(count(pageText(0).toLowerCase(Locale.ROOT), "alpha")), reader.binding.foundInPage.getText().toString());
        Spanned shown = (Spanned) shownPage(reader).getText();
        BackgroundColorSpan[] spans = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        // The shown page carries one yellow background span for each match on it.
        assertEquals(count(pageText(0).toLowerCase(Locale.ROOT), "alpha"), spans.length);
        assertEquals(Color.YELLOW, spans[0].getBackgroundColor());
        assertEquals("alpha", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString().toLowerCase(Locale.ROOT));

        // The next-occurrence button opens the same page picker; choosing page 2 moves to index 1
        // and updates the per-page count.
        reader.binding.nextPageOccurrance.performClick();
        pickPage(2);
        assertEquals(1, reader.binding.viewPager.getCurrentItem());
        assertEquals(String.valueOf(count(pageText(1).toLowerCase(Locale.ROOT), "alpha")), reader.binding.foundInPage.getText().toString());

        // No line contains gamma, so the search ends in the no_occurrence_found toast.
        search(reader, "gamma");
        assertEquals(reader.getString(R.string.no_occurrence_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchTextThatIsNoValidPatternFindsItAsWritten() throws Exception {
        TextReaderActivity reader = openReader("A note (see page 2.\n");
        // "(SEE" is an unclosed group and so not a valid pattern; the reader is expected to look
        // for the literal text, ignoring case, and find the one "(see".
        search(reader, "(SEE");
        assertFalse(dialogShowing(reader.progressDialog));
        assertTrue(ReaderState.getInstance().searchActive);
        assertEquals(1, ((PageHighlight) ReaderState.getInstance().foundPages.get(0)).matchCount);
    }

    @Test
    public void backLeavesSearchFirstThenClosesTheReader() throws Exception {
        TextReaderActivity reader = openReader(lines(300));
        search(reader, "alpha");
        assertTrue(ReaderState.getInstance().searchActive);

        // The first Back only leaves search mode: the tool bars swap back and the highlights go,
        // while the activity stays open.
        reader.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(ReaderState.getInstance().searchActive);
        assertFalse(reader.isFinishing());
        assertEquals(View.VISIBLE, reader.binding.defaultTools.getVisibility());
        assertEquals(View.GONE, reader.binding.searchResultTools.getVisibility());
        // Wrapped in a SpannableString so that getSpans works even if the page text is no longer a
        // Spanned once the highlights are cleared.
        Spanned shown = new android.text.SpannableString(shownPage(reader).getText());
        assertEquals(0, shown.getSpans(0, shown.length(), BackgroundColorSpan.class).length);

        // With search off, the second Back finishes the reader.
        reader.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void fontSizeStyleAndFamilyRedrawAndSurviveReopening() throws Exception {
        TextReaderActivity reader = openReader(lines(300));
        float density = reader.getResources().getDisplayMetrics().scaledDensity;
        // Progress 4 stands for the default size 14 and progress 8 gives 18, so size = progress +
        // 10, compared in pixels through scaledDensity.
        assertEquals(4, reader.binding.textSizeBar.getProgress());
        reader.binding.textSizeBar.setProgress(8);
        idle();
        assertEquals(18 * density, shownPage(reader).getTextSize(), 0.01);

        menu(reader, R.id.font);
        // The style applies as soon as the bold button is clicked, without a confirm step.
        Screen.dialog().findViewById(R.id.bold).performClick();
        idle();
        Typeface monospaceBold = shownPage(reader).getTypeface();
        assertEquals(Typeface.BOLD, monospaceBold.getStyle());
        menu(reader, R.id.font_family);
        // Choosing system default closes the dialog and must yield a different Typeface that keeps
        // the bold style.
        Screen.dialog().findViewById(R.id.system_default).performClick();
        idle();
        assertFalse(Screen.dialog().isShowing());
        assertNotSame(monospaceBold, shownPage(reader).getTypeface());
        assertEquals(Typeface.BOLD, shownPage(reader).getTypeface().getStyle());

        // Reopening builds a new MainActivity and reader; the size, style and family must carry
        // over to them, including the checked buttons in both dialogs.
        reader = openReader(lines(300));
        assertEquals(8, reader.binding.textSizeBar.getProgress());
        assertEquals(Typeface.BOLD, shownPage(reader).getTypeface().getStyle());
        menu(reader, R.id.font);
        assertTrue(((RadioButton) Screen.dialog().findViewById(R.id.bold)).isChecked());
        menu(reader, R.id.font_family);
        assertTrue(((RadioButton) Screen.dialog().findViewById(R.id.system_default)).isChecked());
    }

    /**
     * Counts occurrences that may overlap, because each search restarts one character after the
     * last hit: count("aaa", "aa") is 2.
     */
    static int count(String text, String word) {
        int n = 0;
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) n++;
        return n;
    }

    /**
     * Opens the search dialog from the reader menu, types the query and presses search; the
     * progress dialog must show before drain lets the background search post its result.
     */
    static void search(TextReaderActivity reader, String query) throws Exception {
        menu(reader, R.id.search);
        Dialog d = Screen.dialog();
        ((EditText) d.findViewById(R.id.text_to_search)).setText(query);
        d.findViewById(R.id.search).performClick();
        assertTrue(dialogShowing(reader.progressDialog));
        drain();
    }

    /**
     * The progress field is a ReaderBillingHelper whose target holds the Dialog; this reads
     * whether that dialog shows.
     */
    static boolean dialogShowing(app.tasks.ReaderBillingHelper session) {
        return ((Dialog) session.target).isShowing();
    }

    /** Picks the page in the open jump dialog and presses OK. */
    static NumberPicker pickPage(int page) {
        AlertDialog d = (AlertDialog) Screen.dialog();
        NumberPicker picker = find(d.getWindow().getDecorView(), NumberPicker.class);
        // The picker's maximum must equal the page count, and jumpTo checks that its minimum is 1,
        // so every page is offered.
        assertEquals(ReaderState.getInstance().content.pages.size(), picker.getMaxValue());
        picker.setValue(page);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    static String clipboard(Context context) {
        // Reads the first item of the primary clip; with nothing copied the call chain throws and
        // the test fails.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }
}
