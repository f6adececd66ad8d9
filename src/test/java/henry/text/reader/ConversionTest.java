package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.files2.ConvertedFilesFragment;
import app.files2.TextFilesFragment;
import files.FileInfoUtils;
import util.ColorParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 6 of issue 5: Word conversion from the reader (button, menu) and from the recent list's popup. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest extends ReaderTestBase {
    static final String AUTH = "henry.test.documents";
    static final Uri TREE = DocumentsContract.buildTreeDocumentUri(AUTH, "out");
    static File root;

    /** Documents-style provider over a temp folder: document id = path below it; streams go to the files. */
    public static final class TreeProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            File file = new File(root, DocumentsContract.getDocumentId(uri));
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!file.exists()) return cursor;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals(Document.COLUMN_DISPLAY_NAME) ? file.getName()
                        : columns[i].equals(Document.COLUMN_SIZE) ? file.length()
                        : columns[i].equals(Document.COLUMN_DOCUMENT_ID) ? DocumentsContract.getDocumentId(uri) : 0;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
            String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
            File file = new File(root, id);
            if (!file.getParentFile().isDirectory()) throw new IllegalStateException("no folder " + parent);
            Uri created = DocumentsContract.buildDocumentUriUsingTree(parent, id);
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(created, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, created);
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void registerProvider() {
        root = new File(app.getCacheDir(), "documents");
        new File(root, "out").mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTH;
        Robolectric.buildContentProvider(TreeProvider.class).create(info);
    }

    /** A .txt document of the provider, readable through the resolver. */
    Uri txt(String name, String text) throws IOException {
        File file = write(root, name, text);
        Uri uri = DocumentsContract.buildDocumentUri(AUTH, name);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    @Test
    public void readerConvertButtonAsksForFolderWritesDocxAndOpensConvertedTab() throws Exception {
        TextReaderActivity reader = openReader(txt("story.txt", lines(300)));
        reader.binding.convert.performClick();
        Dialog confirm = Screen.dialog();
        TextView label = confirm.findViewById(R.id.output_path);
        assertEquals(reader.getString(R.string.no_output_folder), label.getText().toString());
        confirm.findViewById(R.id.convert_button).performClick();
        pickTree(reader);
        assertEquals(TREE.toString(), label.getText().toString());
        assertEquals(TREE.toString(), ColorParser.getSelectedOutputPath(reader));

        confirm.findViewById(R.id.convert_button).performClick();
        assertFalse(confirm.isShowing());
        drain();
        assertDocx("story.docx", lines(300));
        AlertDialog done = (AlertDialog) Screen.dialog();
        assertEquals(reader.getString(R.string.show_converted_file), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(reader.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, started(reader, MainActivity.class)).setup().get();
        assertEquals(Arrays.asList("story.docx"), convertedNames(home));
        assertEquals(1, home.binding.viewPager.getCurrentItem());
    }

    @Test
    public void readerMenuConvertsIntoStoredFolderAndNoStaysInReader() throws Exception {
        ColorParser.putString(app, "selected_output_path", TREE.toString());
        TextReaderActivity reader = openReader(txt("notes.txt", lines(20)));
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
        ColorParser.putString(app, "selected_output_path", DocumentsContract.buildTreeDocumentUri(AUTH, "gone").toString());
        TextReaderActivity reader = openReader(txt("story.txt", lines(20)));
        reader.binding.convert.performClick();
        Screen.dialog().findViewById(R.id.convert_button).performClick();
        Dialog progress = Screen.dialog();
        drain();
        assertFalse(progress.isShowing());
        assertEquals(progress, Screen.dialog());
        assertTrue(FileInfoUtils.getEntries(app).isEmpty());
    }

    @Test
    public void recentListPopupConvertsIntoChosenFolderAndShowsConvertedTab() throws Exception {
        ColorParser.addRecentUri(app, txt("story.txt", lines(300)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextFilesFragment recent = fragment(main, TextFilesFragment.class);
        for (int i = 0; i < 250 && (recent.adapter == null || recent.adapter.getItemCount() == 0); i++) settle();
        View row = ((RecyclerView) recent.binding.recycler).getChildAt(0);
        assertEquals("story.txt", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.more).performClick();
        clickPopupItem(main, R.id.convert);

        Dialog confirm = Screen.dialog();
        confirm.findViewById(R.id.change_folder).performClick();
        pickTree(main);
        assertEquals(TREE.toString(), ((TextView) confirm.findViewById(R.id.output_path)).getText().toString());
        confirm.findViewById(R.id.convert_button).performClick();
        drain();
        assertDocx("story.docx", lines(300));
        assertEquals(Arrays.asList("story.docx"), convertedNames(main));
        assertEquals(1, main.binding.viewPager.getCurrentItem());
    }

    /** Answers the folder chooser the activity launched with the test tree, as the system does. */
    static void pickTree(Activity activity) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        Intent result = new Intent().setData(TREE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    /** The written file opens with POI, holds one paragraph per line and is in the registry. */
    void assertDocx(String name, String text) throws Exception {
        List<String> paragraphs = new ArrayList<>();
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(new File(root, "out/" + name)))) {
            for (XWPFParagraph p : doc.getParagraphs()) paragraphs.add(p.getText());
        }
        assertEquals(Arrays.asList(text.split("\n", -1)), paragraphs);
        assertEquals(name, FileInfoUtils.getEntries(app).get(0).getString("name"));
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(TREE, "out/" + name).toString(), FileInfoUtils.getEntries(app).get(0).getString("uri"));
    }

    static List<String> convertedNames(MainActivity activity) throws InterruptedException {
        ConvertedFilesFragment list = null;
        for (int i = 0; i < 250 && (list == null || list.adapter == null || list.adapter.getItemCount() == 0); i++) {
            settle();
            list = fragment(activity, ConvertedFilesFragment.class);
        }
        assertNotNull("the Converted tab never showed", list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.adapter.getItemCount(); i++) names.add(list.adapter.items.get(i).fileName);
        return names;
    }

    /** Lets the list loaders' own threads finish and their posted values arrive. */
    static void settle() throws InterruptedException {
        Thread.sleep(20);
        idle();
    }

    static void clickPopupItem(Activity activity, int id) {
        ListView list = null;
        for (View v : ((ShadowWindowManagerImpl) shadowOf(activity.getWindowManager())).getViews()) {
            if (list == null) list = find(v, ListView.class);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) list.performItemClick(list.getChildAt(i), i, i);
        }
        idle();
    }
}
