/*
 * Drives MainActivity under Robolectric to check that a plain-text document reaches the reader,
 * both when it is picked through the source chooser and when it arrives as a VIEW intent. Each
 * test starts from Screen.reset, which clears the process-wide singletons and registers the test
 * document provider, so one test's state cannot leak into the next. The shared check
 * assertReaderOpened waits for MainActivity to start an activity. It then inspects the ReaderState
 * content that the load filled and builds TextReaderActivity from that same intent to compare the
 * first page shown. An oversized file must instead end in the file_too_large dialog.
 */
package henry.text.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import henry.state.ReaderState;
import util.ColorParser;

/** Jobs 1-2: open a .txt through open_text and through a VIEW intent. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

    @Before
    public void setUp() {
        Screen.reset();
    }

    static void assertReaderOpened(MainActivity a, String name, String text) throws Exception {
        // The file is read in the background, so the started intent only appears once its result
        // is posted to the main thread; await idles and sleeps 10 ms per round for up to 1000
        // rounds before failing.
        Screen.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // started consumes intents until one that is not a FullScreenAdActivity, so an ad launched
        // first does not hide the reader intent.
        Intent reader = Screen.started(a);
        assertEquals(TextReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(name, ReaderState.getInstance().content.name);
        assertEquals(text, ReaderState.getInstance().content.text.toString());
        TextReaderActivity r = Robolectric.buildActivity(TextReaderActivity.class, reader).setup().get();
        ShadowLooper.idleMainLooper();
        // A page is a Point holding its start offset in x and its end offset in y, so the first
        // view must show exactly text[0, y).
        int firstPageEnd = ((Point) ReaderState.getInstance().content.pages.get(0)).y;
        assertEquals(text.substring(0, firstPageEnd), Screen.text(r.findViewById(R.id.file_text)));
    }

    @Test
    public void openTextPicksADocumentAndOpensTheReader() throws Exception {
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Three mounted volumes, each with an fsUuid equal to its id, give the chooser storage
        // entries; item 3 is expected to map to the third one, CCCC-3333.
        for (String id : new String[] {"AAAA-1111", "BBBB-2222", "CCCC-3333"}) {
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder(id, new File("/storage/" + id), id, Process.myUserHandle(), "mounted").setFsUuid(id).build());
        }
        MainActivity a = Screen.launch();
        // chooseSource clicks the action button, picks list item 3, discards one plain started
        // activity and returns the for-result picker request.
        IntentForResult request = Screen.chooseSource(a, 3);
        ListView sources = ((AlertDialog) Screen.dialog()).getListView();
        String[] options = a.getResources().getStringArray(R.array.storage_options);
        assertEquals(options.length, sources.getCount());
        assertEquals(options[3], sources.getItemAtPosition(3));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals("text/plain", request.intent.getType());
        assertEquals(DocumentsContract.buildRootUri("com.android.externalstorage.documents", "CCCC-3333"),
                request.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
        // The text is 5012 characters: 12 for "Chapter one\n" plus 5 for each of the 1000 words.
        String text = "Chapter one\n" + "word ".repeat(1000);
        Uri doc = Screen.doc("story.txt", text);
        // Answers the picker request with RESULT_OK and a read-grant flag, as the system picker
        // would.
        Screen.deliver(a, request, doc);

        assertReaderOpened(a, "story.txt", text);
        // A picked document must become the only recent URI, and its read grant must be persisted.
        assertEquals(Collections.singletonList(doc.toString()), ColorParser.getRecentUris(a));
        assertEquals(doc, a.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void pickedFileOf110MbShowsTooLarge() throws Exception {
        MainActivity a = Screen.launch();
        // Starts empty; Screen.huge then stretches the same cache file to 110 MB, so the provider
        // reports that length from f.length().
        Uri big = Screen.doc("big.txt", "");
        Screen.huge("big.txt");
        Screen.deliver(a, Screen.chooseSource(a, 0), big);
        assertEquals(a.getString(R.string.file_too_large), Screen.text(Screen.dialog().findViewById(android.R.id.message)));
        // Null means nothing except ad activities was started, so the reader never opens for the
        // large file.
        assertNull(Screen.started(a));
    }

    @Test
    public void viewIntentsOpenTxtFilesAtStartAndLater() throws Exception {
        Screen.doc("notes.txt", "hello");
        ActivityController<MainActivity> c = Screen.start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(Screen.file("notes.txt"))));
        MainActivity a = c.get();
        assertReaderOpened(a, "notes.txt", "hello");
        // Remembers the latest dialog so that the PDF step can prove no new dialog appeared.
        Dialog shown = Screen.dialog();
        // newIntent delivers to the running activity, covering intents that arrive after launch;
        // the .pdf document must be ignored.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Screen.doc("scan.pdf", "%PDF")));
        assertSame(shown, Screen.dialog());
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(Screen.huge("big.txt"))));
        assertEquals(a.getString(R.string.file_too_large), Screen.text(Screen.dialog().findViewById(android.R.id.message)));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Screen.doc("letter.txt", "Dear reader")));
        assertReaderOpened(a, "letter.txt", "Dear reader");
    }
}
