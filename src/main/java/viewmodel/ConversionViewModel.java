/*
 * Loads the two lists of the main screen off the main thread: each load method starts a new thread
 * running a Loader, which builds the items and hands them to the LiveData fields with postValue,
 * so observers receive them later on the main thread. Type 0 reads the recent uris kept by
 * ColorParser, puts the newest first and keeps only those that still open; type 1 maps the
 * registry entries from FileInfoUtils into ConvertedFileItem objects. Only the text load raises
 * and clears loadingTextFiles.
 */
package viewmodel;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.ConvertedFileItem;
import app.model.TextFileItem;
import app.ui.ConversionCallbacks;
import files.FileInfoUtils;
import util.ColorParser;

import org.json.JSONObject;

import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Main screen lists: the recent text files and the converted files, each loaded on a background
 * thread; callbacks holds the shared selection state.
 */
public final class ConversionViewModel extends ViewModel {
    /**
     * Static, so one value is shared by every instance of the view model.
     */
    public static ConversionCallbacks callbacks;
    /** TextFileItem list. */
    public MutableLiveData<ArrayList> textFiles = new MutableLiveData<>(new ArrayList());
    /** ConvertedFileItem list. */
    public MutableLiveData<ArrayList> convertedFiles = new MutableLiveData<>(new ArrayList());
    /** True while the text list loads; never null. */
    public MutableLiveData<Boolean> loadingTextFiles = new MutableLiveData<>(Boolean.FALSE);

    /** Recent uris, newest first; uris that no longer open are left out. */
    public void loadTextFiles(Context ctx) {
        // Each call starts its own thread; two calls close together run two loaders, and whichever
        // posts last decides the shown list.
        new Thread(new Loader(this, ctx, 0)).start();
    }

    /** Every registry entry, newest first, without an existence check. */
    public void loadConvertedFiles(Context ctx) {
        new Thread(new Loader(this, ctx, 1)).start();
    }

    /**
     * Formats epoch milliseconds in the default locale and time zone; a missing time read as 0
     * formats as the epoch date.
     */
    private static String dateText(long time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }

    /**
     * Background load; type 0 the text files, 1 the converted files.
     */
    static final class Loader implements Runnable {
        public final ConversionViewModel model;
        public final Context ctx;
        public final int type;

        Loader(ConversionViewModel model, Context ctx, int type) {
            this.model = model;
            this.ctx = ctx;
            this.type = type;
        }

        @Override
        public void run() {
            switch (type) {
                case 0: {
                    // Posted before any uri is checked, so the loading view can show while the
                    // slow opens run.
                    model.loadingTextFiles.postValue(Boolean.TRUE);
                    ArrayList<TextFileItem> items = new ArrayList<>();
                    List<String> uris = ColorParser.getRecentUris(ctx);
                    // The stored list is oldest first and comes back as a fresh copy, so reversing
                    // it here gives newest first without changing the stored order.
                    Collections.reverse(uris);
                    for (String path : uris) {
                        Uri uri = Uri.parse(path);
                        // Opening a stream is the existence test: a null stream or any exception,
                        // such as a lost permission or a deleted document, skips the uri, which
                        // still stays in the stored list.
                        try {
                            InputStream in = ctx.getContentResolver().openInputStream(uri);
                            if (in == null) {
                                continue;
                            }
                            in.close();
                        } catch (Exception e) {
                            continue;
                        }
                        DocumentFile file = DocumentFile.fromSingleUri(ctx, uri);
                        TextFileItem item = new TextFileItem();
                        String name = file.getName();
                        // getName can return null, and then the full uri text is shown as the
                        // name.
                        item.fileName = name != null ? name : path;
                        item.fileSize = Formatter.formatShortFileSize(ctx, file.length());
                        item.lastModified = dateText(file.lastModified());
                        item.path = path;
                        items.add(item);
                    }
                    // The list is posted before the flag is cleared.
                    model.textFiles.postValue(items);
                    model.loadingTextFiles.postValue(Boolean.FALSE);
                    return;
                }
                default: {
                    ArrayList<ConvertedFileItem> items = new ArrayList<>();
                    // optString gives an empty string and optLong 0 for a missing key, so an
                    // incomplete entry still becomes an item; the uri is passed twice.
                    for (JSONObject entry : FileInfoUtils.getEntries(ctx)) {
                        String key = entry.optString("uri");
                        items.add(new ConvertedFileItem(key, entry.optString("name"), entry.optString("size"), key, dateText(entry.optLong("time"))));
                    }
                    model.convertedFiles.postValue(items);
                }
            }
        }
    }
}
