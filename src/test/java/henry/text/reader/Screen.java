package henry.text.reader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.WindowManagerGlobal;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ads.ConsentInfoHolder;
import counters.AdCounters;
import henry.state.ReaderState;
import viewmodel.ConversionViewModel;

/**
 * Shared steps of the screen tests, and a test-only document provider that serves the files of the
 * cache dir as content://AUTH/NAME, and a tree of its folder "out" that documents can be created in,
 * as a system documents provider would.
 */
public final class Screen extends ContentProvider {
    static final String AUTH = "henry.text.reader.docs";

    /** Clears the app's process-wide state and registers the provider. */
    public static void reset() {
        // These singletons are static and outlive a test, so they are cleared to keep one test's
        // state from reaching the next.
        ConversionViewModel.callbacks = null;
        ReaderState.instance = null;
        AdCounters.instance = null;
        ConsentInfoHolder.instance = null;
        // Registered in every test, before any activity resolves AUTH.
        Robolectric.setupContentProvider(Screen.class, AUTH);
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /**
     * Writes the file and serves it as a document. Its stream is handed out directly: closing a
     * provider's ParcelFileDescriptor stream fails on Java 17 without --add-opens java.io.
     */
    static Uri doc(String name, String text) throws IOException {
        File f = file(name);
        // The size the provider reports is the byte count, e.g. "bbbbbb" → 6.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Uri uri = Uri.parse("content://" + AUTH + "/" + name);
        // The file is opened anew on each read, so rewriting it (as huge() does) changes what is
        // read. A missing file yields null as the stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        return uri;
    }

    /** A real file of 110 MB (sparse). */
    static File huge(String name) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file(name), "rw")) {
            // 110 × 1024 × 1024 = 115 343 360 bytes.
            f.setLength(110L * 1024 * 1024);
        }
        return file(name);
    }

    static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs what onCreate and onResume posted to the main thread.
        ShadowLooper.idleMainLooper();
        return c;
    }

    static MainActivity launch() {
        // No intent: a plain launch with no document to open.
        return start(null).get();
    }

    /** Idles the main looper until the condition holds (background loads post their results). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds with a 10 ms sleep, about 10 s, before failing. The sleep gives
        // background threads time to post.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The next activity the screen started, skipping the house full-screen ads. */
    static Intent started(Activity a) {
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("FullScreenAdActivity"));
        return i;
    }

    /** Opens the file-source chooser, picks item {@code which} and returns the picker request. */
    static IntentForResult chooseSource(MainActivity a, int which) {
        a.binding.actionButton.performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, which, which);
        // Drops the plain started entry of the picker request, so started() later sees only what
        // the screen starts after the pick.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The system document picker returns the picked document. */
    static void deliver(MainActivity a, IntentForResult request, Uri picked) {
        // The result carries a read grant flag, as a picker's result does, so the app can take a
        // persistable permission.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Waits until no list load runs and the list shows n rows. */
    static RecyclerView rows(MainActivity a, int id, int n) throws InterruptedException {
        await(() -> {
            // A load counts as running while any thread has a ConversionViewModel frame on its
            // stack; the row count alone could match before a reload ends.
            boolean loading = Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                    .anyMatch(frame -> frame.getClassName().startsWith(ConversionViewModel.class.getName())));
            ShadowLooper.idleMainLooper();
            RecyclerView rv = a.findViewById(id);
            return !loading && rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
        });
        return a.findViewById(id);
    }

    /** Opens the popup menu of a recent-files row and clicks its item in the popup window. */
    static void popup(RecyclerView rv, int pos, int item) {
        row(rv, pos, R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The popup is the newest window; its ListView is reached through first children.
        View v = windows.get(windows.size() - 1);
        while (!(v instanceof ListView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        ((ListView) v).performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    /** A view of the row at pos, after laying the list out as a frame would. */
    static View row(RecyclerView rv, int pos, int id) {
        // Without a measure and layout pass no view holders exist; 480 × 2000 px is enough for the
        // rows used here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(text(row(rv, i, R.id.name)));
        }
        return names;
    }

    static MenuItem item(MainActivity a, int id) {
        ShadowLooper.idleMainLooper();
        return ((Toolbar) a.findViewById(R.id.main_toolbar)).getMenu().findItem(id);
    }

    static void search(MainActivity a, String query) {
        item(a, R.id.search_bar).expandActionView();
        ((SearchView) item(a, R.id.search_bar).getActionView()).setQuery(query, false);
    }

    static boolean menu(MainActivity a, int id) {
        boolean done = ((Toolbar) a.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
        return done;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int button) {
        ((AlertDialog) d).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    // provider: name, size, date, type, open, create, delete of the documents

    /** The document's file; a document id is the path below the cache dir. */
    static File fileOf(Uri uri) {
        return file(uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
        File f = fileOf(uri);
        if (!f.exists()) {
            // A missing file gives a null cursor, which is how a gone document looks here.
            return null;
        }
        MatrixCursor c = new MatrixCursor(columns);
        MatrixCursor.RowBuilder row = c.newRow();
        for (String col : columns) {
            // _size and last_modified come from the file, and every other column gets the file
            // name, e.g. {_display_name, _size} → {"beta.txt", 6}.
            row.add(col.equals("_size") ? f.length() : col.equals("last_modified") ? f.lastModified() : (Object) f.getName());
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Anything but .txt is typed as a Word document, e.g. scan.pdf.
        return uri.getPath().endsWith(".txt") ? "text/plain" : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
        // deleteDocument removes the file and returns no bundle.
        if ("android:deleteDocument".equals(method)) {
            fileOf(uri).delete();
            return null;
        }
        // createDocument: the new document's stream goes to its file, in an existing folder only
        String id = DocumentsContract.getDocumentId(uri) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
        File f = file(id);
        if (!f.getParentFile().isDirectory()) {
            throw new IllegalStateException("no folder " + uri);
        }
        Uri created = DocumentsContract.buildDocumentUriUsingTree(uri, id);
        // Each write opens the file anew, and FileOutputStream truncates it first.
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(created, () -> {
            try {
                return new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw a checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        Bundle out = new Bundle();
        out.putParcelable(DocumentsContract.EXTRA_URI, created);
        return out;
    }

    @Override
    public Uri insert(Uri uri, ContentValues v) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
