/*
 * Tests conversion of a text document into a Word file through the confirm dialog, reached from
 * the reader's button, the reader's menu and the popup on the recent list. Each path picks or
 * reuses an output folder, converts, and checks the written docx, the converted-files registry and
 * the screen shown afterwards; one test uses a folder that does not exist and checks that nothing
 * is recorded. The helpers openReader, menu, drain, idle, lines, app and main come from
 * ReaderTestBase.
 */
package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import files.FileInfoUtils;
import util.ColorParser;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6 of issue 5: Word conversion from the reader (button, menu) and from the recent list's popup. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest extends ReaderTestBase {
    /**
     * Tree URI for the folder "out"; each docx is expected at "out/<name>" under it.
     */
    static final Uri TREE = DocumentsContract.buildTreeDocumentUri(Screen.AUTH, "out");

    @Before
    public void makeOutputFolder() {
        // The folder is made before each test so writes into TREE succeed; the failure test points
        // at "gone", which is never made.
        Screen.file("out").mkdirs();
    }

    @Test
    public void readerConvertButtonAsksForFolderWritesDocxAndOpensConvertedTab() throws Exception {
        TextReaderActivity reader = openReader(Screen.doc("story.txt", lines(300)));
        reader.binding.convert.performClick();
        Dialog confirm = Screen.dialog();
        TextView label = confirm.findViewById(R.id.output_path);
        // With no folder stored, the label says so and the first convert click asks for a folder
        // through pickTree instead of converting.
        assertEquals(reader.getString(R.string.no_output_folder), label.getText().toString());
        confirm.findViewById(R.id.convert_button).performClick();
        pickTree(reader);
        // The picked tree is both shown in the dialog and stored as the selected output path.
        assertEquals(TREE.toString(), label.getText().toString());
        assertEquals(TREE.toString(), ColorParser.getSelectedOutputPath(reader));

        confirm.findViewById(R.id.convert_button).performClick();
        // The second click, now with a folder, closes the confirm dialog and starts the
        // conversion, which drain lets finish.
        assertFalse(confirm.isShowing());
        drain();
        assertDocx("story.docx", lines(300));
        AlertDialog done = (AlertDialog) Screen.dialog();
        assertEquals(reader.getString(R.string.show_converted_file), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // Answering yes finishes the reader, and the main activity built from the intent the
        // reader started opens on the Converted tab.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(reader.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, Screen.started(reader)).setup().get();
        idle(); // the Converted tab shows 500 ms after the start
        assertEquals(Arrays.asList("story.docx"), Screen.names(Screen.rows(home, R.id.rv_converted_files, 1)));
        assertEquals(1, home.binding.viewPager.getCurrentItem());
    }

    @Test
    public void readerMenuConvertsIntoStoredFolderAndNoStaysInReader() throws Exception {
        // The folder is stored up front, so the dialog already shows it and one convert click is
        // enough.
        ColorParser.putString(app, "selected_output_path", TREE.toString());
        TextReaderActivity reader = openReader(Screen.doc("notes.txt", lines(20)));
        menu(reader, R.id.convert_to_word);
        Dialog confirm = Screen.dialog();
        assertEquals(TREE.toString(), ((TextView) confirm.findViewById(R.id.output_path)).getText().toString());
        confirm.findViewById(R.id.convert_button).performClick();
        drain();
        assertDocx("notes.docx", lines(20));
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(Screen.dialog().isShowing());
        assertFalse(reader.isFinishing());
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("conversion_update", false));
    }

    @Test
    public void failedWriteRecordsNothingAndAsksNothing() throws Exception {
        // The stored tree points at a folder that was never created, so the write fails.
        ColorParser.putString(app, "selected_output_path", DocumentsContract.buildTreeDocumentUri(Screen.AUTH, "gone").toString());
        TextReaderActivity reader = openReader(Screen.doc("story.txt", lines(20)));
        reader.binding.convert.performClick();
        Screen.dialog().findViewById(R.id.convert_button).performClick();
        Dialog progress = Screen.dialog();
        drain();
        assertFalse(progress.isShowing());
        // The latest dialog is still the closed progress dialog, so no "show converted file"
        // dialog was shown, and the empty registry shows nothing was recorded.
        assertEquals(progress, Screen.dialog());
        assertTrue(FileInfoUtils.getEntries(app).isEmpty());
    }

    @Test
    public void recentListPopupConvertsIntoChosenFolderAndShowsConvertedTab() throws Exception {
        // The recent entry is stored before the main activity is built so the list loads it at
        // start.
        ColorParser.addRecentUri(app, Screen.doc("story.txt", lines(300)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recent = Screen.rows(main, R.id.rv_txt_files, 1);
        assertEquals(Arrays.asList("story.txt"), Screen.names(recent));
        Screen.popup(recent, 0, 2);

        Dialog confirm = Screen.dialog();
        // Changing the folder from the confirm dialog launches the same tree chooser as a first
        // convert does.
        confirm.findViewById(R.id.change_folder).performClick();
        pickTree(main);
        assertEquals(TREE.toString(), ((TextView) confirm.findViewById(R.id.output_path)).getText().toString());
        confirm.findViewById(R.id.convert_button).performClick();
        drain();
        assertDocx("story.docx", lines(300));
        assertEquals(Arrays.asList("story.docx"), Screen.names(Screen.rows(main, R.id.rv_converted_files, 1)));
        // Converting from the recent list also switches the pager to the Converted tab, index 1.
        assertEquals(1, main.binding.viewPager.getCurrentItem());
    }

    /** Answers the folder chooser the activity launched with the test tree, as the system does. */
    static void pickTree(Activity activity) {
        // The chooser request must be the activity's latest started intent and use
        // ACTION_OPEN_DOCUMENT_TREE.
        Intent asked = Screen.started(activity);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.getAction());
        // Read, write and persistable grants are set as the system sets them on a picked tree.
        Intent result = new Intent().setData(TREE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /** The written file opens with POI, holds one paragraph per line and is in the registry. */
    void assertDocx(String name, String text) throws Exception {
        List<String> paragraphs = new ArrayList<>();
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(Screen.file("out/" + name)))) {
            for (XWPFParagraph p : doc.getParagraphs()) paragraphs.add(p.getText());
        }
        // split with limit -1 keeps trailing empty strings, so a trailing newline would have to be
        // an empty last paragraph.
        assertEquals(Arrays.asList(text.split("\n", -1)), paragraphs);
        // Entry 0 must be the conversion just recorded, named after the file and pointing to it
        // through the tree.
        assertEquals(name, FileInfoUtils.getEntries(app).get(0).getString("name"));
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(TREE, "out/" + name).toString(), FileInfoUtils.getEntries(app).get(0).getString("uri"));
    }
}
