package util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import app.filepicker.FilePicker;
import app.files.ItemActionListener;
import app.model.BookContent;
import app.tasks.ReaderBillingHelper;
import henry.state.ReaderState;
import henry.text.reader.R;
import options.ConvertListener;
import options.StringResultCallback;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared static helpers: colours, page splitting, app preferences, the recent list, dialogs,
 * sharing and the Word export. App preferences are the file named after the package.
 */
public final class ColorParser {

    /** Largest page, in characters. */
    private static final int PAGE_SIZE = 4000;
    private static final String DOCX_MIME = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

    /**
     * Every helper here shares this one private file, so keys must not clash across features.
     */
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Colour text such as "#RRGGBB" to an int; -1 for null, empty or unparsable text.
     */
    public static int parse(String colour) {
        try {
            // Color.parseColor throws for unknown text and for null, and both fall to -1. Note
            // that -1 is also opaque white (#FFFFFFFF).
            return Color.parseColor(colour);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Splits the text into pages Point(x = start, y = end), in order; a page is cut after the last
     * line break in its window, else after the last space, else at PAGE_SIZE.
     */
    public static ArrayList<Point> splitPages(StringBuilder text) {
        // Empty text gives an empty list. Point.y is the exclusive end and the next page's start.
        ArrayList<Point> pages = new ArrayList<>();
        int length = text.length();
        int start = 0;
        while (start < length) {
            // For example, with start 0 and length 9000 the window is 0..4000. The final window
            // reaching the end is never cut.
            int end = Math.min(start + PAGE_SIZE, length);
            if (end < length) {
                int cut = -1;
                // The scan runs backwards from end - 1 down to start + 1. A line break ends it at
                // once. For a space, only the first one met, which is the rightmost, is kept.
                for (int i = end - 1; i > start; i--) {
                    char c = text.charAt(i);
                    if (c == '\n') {
                        cut = i;
                        break;
                    }
                    if (c == ' ' && cut < 0) {
                        cut = i;
                    }
                }
                // The break character stays on the page it ends. For example, a line break at 3990
                // gives page 0..3991, and the next page starts at 3991.
                if (cut > start) {
                    end = cut + 1;
                }
            }
            pages.add(new Point(start, end));
            start = end;
        }
        return pages;
    }

    public static int getIntPreference(Context ctx, String key, int def) {
        return prefs(ctx).getInt(key, def);
    }

    public static void putString(Context ctx, String key, String value) {
        // apply() writes in the background. A read right after in this process still sees the new
        // value.
        prefs(ctx).edit().putString(key, value).apply();
    }

    /** The chosen output tree uri as stored, or null when none was chosen. */
    public static String getSelectedOutputPath(Context ctx) {
        return prefs(ctx).getString("selected_output_path", null);
    }

    /** 1 = ads removed; read back by GoogleInAppBillingActivity.shouldShowAds. */
    public static void saveAdsRemoved(Context ctx, int state) {
        prefs(ctx).edit().putInt("text.reader.remove_ads", state).apply();
    }

    /** Recent file uris, oldest first, in a new list the caller may change. */
    public static List<String> getRecentUris(Context ctx) {
        List<String> uris = new ArrayList<>();
        try {
            // A missing key reads as "[]". Stored text that is not valid JSON is logged, and the
            // list holds whatever was read before the failure.
            JSONArray array = new JSONArray(prefs(ctx).getString("recent_uris", "[]"));
            for (int i = 0; i < array.length(); i++) {
                uris.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uris;
    }

    private static void saveRecentUris(Context ctx, List<String> uris) {
        prefs(ctx).edit().putString("recent_uris", new JSONArray(uris).toString()).apply();
    }

    /** Moves the uri to the newest end of the recent list. */
    public static void addRecentUri(Context ctx, Uri uri) {
        List<String> uris = getRecentUris(ctx);
        // Removing first means the uri is never listed twice. The list has no size cap here.
        uris.remove(uri.toString());
        uris.add(uri.toString());
        saveRecentUris(ctx, uris);
    }

    /** Drops the entry only; the caller releases its grant. */
    public static void removeRecentUri(Context ctx, String uri) {
        List<String> uris = getRecentUris(ctx);
        // remove(Object) drops only the first equal entry. addRecentUri keeps at most one.
        uris.remove(uri);
        saveRecentUris(ctx, uris);
    }

    /**
     * Shows a spinner with the message; Back closes it. The returned helper's dismissDialog()
     * closes it.
     */
    public static ReaderBillingHelper showProgressDialog(Activity activity, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 24 dp converted to pixels for the current screen density.
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        // Back closes the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // No window is shown for a destroyed activity. The helper is still returned, so callers
        // can always call dismissDialog().
        if (!activity.isDestroyed()) {
            dialog.show();
        }
        return new ReaderBillingHelper(dialog, null, 0, 0);
    }

    /** Message dialog; the negative button is left out when its text is null. */
    public static void showDialog(Activity activity, String message, String positive, String negative,
                                  DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        // A null onPositive gives a button that only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(positive, onPositive);
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        if (!activity.isDestroyed()) {
            builder.show();
        }
    }

    /** Jump-to-page picker 1..pageCount; OK hands the chosen number as text to the callback. */
    public static void showChoiceDialog(Activity activity, int pageCount, StringResultCallback callback) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(1);
        picker.setMaxValue(pageCount);
        // The picker value is read when OK is clicked, not when the dialog is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.jump_to_page).setView(picker)
                .setPositiveButton(android.R.string.ok, new Action(2, callback, picker, null))
                .setNegativeButton(R.string.cancel, null);
        if (!activity.isDestroyed()) {
            builder.show();
        }
    }

    /**
     * Convert dialog: shows the output folder, lets the user change it and starts the conversion
     * into it; without a folder, convert opens the folder chooser first.
     */
    public static void showConfirmDialog(Activity activity, FilePicker picker, ConvertListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.convert_dialog, null);
        TextView outputPath = view.findViewById(R.id.output_path);
        String path = getSelectedOutputPath(activity);
        outputPath.setText(path != null ? path : activity.getString(R.string.no_output_folder));
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ItemActionListener chooser = new ItemActionListener(picker, 2, activity, outputPath);
        view.findViewById(R.id.change_folder).setOnClickListener(chooser);
        // Convert reads the preference at click time, so a folder picked through the chooser
        // meanwhile is used.
        view.findViewById(R.id.convert_button).setOnClickListener(new Action(0, dialog, chooser, listener));
        view.findViewById(R.id.cancel_button).setOnClickListener(new Action(1, dialog, null, null));
        if (!activity.isDestroyed()) {
            dialog.show();
        }
    }

    /** Opens the store page, or the web page when no store app handles it. */
    public static void rateApp(Context ctx) {
        String pkg = ctx.getPackageName();
        try {
            // The market: scheme needs a store app. Without one, ActivityNotFoundException
            // switches to the web page.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // The resource text is prefixed to the package name. If no app handles this either,
            // the exception reaches the caller.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ctx.getString(R.string.rate_us_play_store) + pkg)));
        }
    }

    public static void shareFile(Context ctx, String uri) {
        try {
            Uri parsed = Uri.parse(uri);
            String type = ctx.getContentResolver().getType(parsed);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType(type != null ? type : "*/*");
            send.putExtra(Intent.EXTRA_STREAM, parsed);
            // The receiving app gets read access to this content uri only through this grant.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(Intent.createChooser(send, ctx.getString(R.string.prompt_share)));
        } catch (Exception e) {
            // Failures are only logged, and nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Creates "<open file name>.docx" in the output tree and returns its uri; null on any failure.
     */
    public static Uri createWordFile(Context ctx, String treeUri) {
        try {
            BookContent content = ReaderState.getInstance().content;
            String base = content != null && content.name != null && !content.name.isEmpty()
                    ? content.name : "converted_" + System.currentTimeMillis();
            // dot > 0 keeps names that start with a dot whole. For example, "book.txt" becomes
            // "book.docx" and ".notes" becomes ".notes.docx".
            int dot = base.lastIndexOf('.');
            if (dot > 0) {
                base = base.substring(0, dot);
            }
            // createFile returns null when the provider refuses. The resulting
            // NullPointerException is caught and gives null.
            return DocumentFile.fromTreeUri(ctx, Uri.parse(treeUri)).createFile(DOCX_MIME, base + ".docx").getUri();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the text as a Word document, one paragraph per line, to docUri; false on any
     * Exception. OutOfMemoryError is left to the caller.
     */
    public static boolean saveAsWord(Context ctx, BookContent content, String docUri) {
        try {
            XWPFDocument document = new XWPFDocument();
            // Both \r\n and \n split. Limit -1 keeps trailing empty lines: "a\n" gives paragraphs
            // "a" and "".
            for (String line : content.text.toString().split("\r?\n", -1)) {
                document.createParagraph().createRun().setText(line);
            }
            // A null stream from the resolver makes write throw, which is reported as false.
            OutputStream out = ctx.getContentResolver().openOutputStream(Uri.parse(docUri));
            document.write(out);
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Clicks of the dialogs built here. 0: convert button (target dialog, source folder
     * chooser, listener ConvertListener); 1: cancel button (target dialog); 2: jump OK (target
     * StringResultCallback, source NumberPicker).
     */
    private static final class Action implements View.OnClickListener, DialogInterface.OnClickListener {
        public final int type;
        public final Object target;
        public final Object source;
        public final Object listener;

        public Action(int type, Object target, Object source, Object listener) {
            this.type = type;
            this.target = target;
            this.source = source;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            switch (type) {
                case 0: {
                    String tree = getSelectedOutputPath(v.getContext());
                    // Without a folder the convert dialog stays open and the chooser runs instead.
                    if (tree == null) {
                        ((View.OnClickListener) source).onClick(v);
                    } else {
                        ((Dialog) target).dismiss();
                        ((ConvertListener) listener).startConversion(tree);
                    }
                    return;
                }
                // Only type 1 reaches here. Type 2 is a dialog button and uses the other onClick.
                default:
                    ((Dialog) target).dismiss();
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((StringResultCallback) target).onResult(String.valueOf(((NumberPicker) source).getValue()));
        }
    }
}
