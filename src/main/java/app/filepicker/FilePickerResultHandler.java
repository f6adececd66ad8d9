/*
 * Turns picker results into URI strings for the FilePicker's callback and manages persisted URI
 * grants. The result type chosen at construction selects the branch: 0 collects every URI of a
 * multiple pick, 1 persists a tree grant and stores it as the output path, and any other type
 * handles a single file, optionally recording it in the recent list. Every branch ignores results
 * that are not RESULT_OK or carry no Intent, and reads FilePicker's fields at result time rather
 * than at launch.
 */
package app.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.tasks.ReaderBillingHelper;

import reader.listeners.FileListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import util.ColorParser;

/**
 * Implements the raw ActivityResultCallback, so each branch casts its argument to ActivityResult.
 */
public final class FilePickerResultHandler implements ActivityResultCallback {
    public final int resultType;
    public final FilePicker filePicker;

    public FilePickerResultHandler(FilePicker filePicker, int resultType) {
        this.resultType = resultType;
        this.filePicker = filePicker;
    }

    @Override
    public final void onActivityResult(Object object) {
        int resultType = this.resultType;
        FilePicker filePicker = this.filePicker;
        switch (resultType) {
            // Type 0 is registered for openMultipleLauncher.
            case 0:
                ActivityResult result = (ActivityResult) object;
                filePicker.getClass();
                Intent intent;
                // Cancelled results or results without an Intent are ignored silently.
                if (result.getResultCode() == Activity.RESULT_OK && (intent = result.getData()) != null) {
                    // Multiple picks arrive in ClipData and items with no URI are skipped; a
                    // single-item pick may come back only through getData, and if neither is
                    // present the callback still gets an empty list.
                    ArrayList list = new ArrayList();
                    ClipData clipData = intent.getClipData();
                    Uri uri;
                    Uri data;
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        for (int i = 0; i < itemCount; i++) {
                            ClipData.Item itemAt = clipData.getItemAt(i);
                            if (itemAt != null && (uri = itemAt.getUri()) != null) {
                                list.add(uri.toString());
                            }
                        }
                    } else if ((data = intent.getData()) != null) {
                        list.add(data.toString());
                    }
                    // A null callback drops the result without error.
                    FileListCallback fileListCallback = filePicker.callback;
                    if (fileListCallback != null) {
                        fileListCallback.onFilesPicked(list);
                        return;
                    }
                    return;
                }
                return;
            // Type 1 is registered for openTreeLauncher; the grant is persisted before the path is
            // stored.
            case 1:
                ActivityResult result2 = (ActivityResult) object;
                filePicker.getClass();
                Intent intent2;
                if (result2.getResultCode() == Activity.RESULT_OK && (intent2 = result2.getData()) != null) {
                    Context context = filePicker.activity;
                    Uri data2;
                    // Without a tree URI nothing is persisted or stored.
                    if ((data2 = intent2.getData()) != null) {
                        // Keeps only the read and write grant bits, the only ones
                        // takePersistableUriPermission accepts.
                        int flags = intent2.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        if (context != null) {
                            context.getContentResolver().takePersistableUriPermission(data2, flags);
                        }
                        // The helper's target and element are cast to Context and TextView, so an
                        // outputPathTarget holding other types throws ClassCastException here; the
                        // text view shows whatever getSelectedOutputPath reads back after the
                        // write.
                        ReaderBillingHelper pathTarget = filePicker.outputPathTarget;
                        if (pathTarget != null) {
                            ColorParser.putString((Context) pathTarget.target, "selected_output_path", String.valueOf(data2));
                            ((TextView) pathTarget.element).setText(ColorParser.getSelectedOutputPath((Context) pathTarget.target));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Type 2, registered for openFileLauncher, lands here, as would any other value.
            default:
                ActivityResult result3 = (ActivityResult) object;
                filePicker.getClass();
                Intent intent3;
                if (result3.getResultCode() == Activity.RESULT_OK && (intent3 = result3.getData()) != null) {
                    AppCompatActivity appCompatActivity = filePicker.activity;
                    Uri data3;
                    if ((data3 = intent3.getData()) != null) {
                        // The callback always receives this one-element list, whether or not the
                        // recent-list update below succeeded.
                        ArrayList list2 = new ArrayList();
                        list2.add(data3.toString());
                        // Any selectionMode other than 1 skips the grant and the recent list but
                        // still calls the callback.
                        if (filePicker.selectionMode == 1) {
                            new LinkedList();
                            // After the reverse, the entry removed at the cap is the last one in
                            // reversed order, that is the first in the order getRecentUris
                            // returns.
                            List listM = ColorParser.getRecentUris(appCompatActivity);
                            Collections.reverse(listM);
                            // size is read once before any change, so it reflects the list as
                            // loaded.
                            int size = listM.size();
                            // When the recent list is full, the oldest entry's permission is released before taking the new one
                            try {
                                // The cap depends on the platform: below Android R the new URI is
                                // simply added while size is under 118, and from R on while under
                                // 502. For example, with 118 stored entries below R, index 117 is
                                // released and removed first, then the new grant is taken.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    if (size < 118) {
                                        int flags2 = intent3.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        appCompatActivity.getContentResolver().takePersistableUriPermission(data3, flags2);
                                        ColorParser.addRecentUri(appCompatActivity, data3);
                                    } else {
                                        // At the limit the dropped entry's grant is released and
                                        // its entry removed before the new grant is taken, keeping
                                        // the count under the cap. A grant that is already gone
                                        // does not keep the entry.
                                        String str = (String) listM.get(size - 1);
                                        try {
                                            appCompatActivity.getContentResolver().releasePersistableUriPermission(Uri.parse(str), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        } catch (SecurityException e) {
                                            e.printStackTrace();
                                        }
                                        ColorParser.removeRecentUri(appCompatActivity, str);
                                        int flags3 = intent3.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        appCompatActivity.getContentResolver().takePersistableUriPermission(data3, flags3);
                                        ColorParser.addRecentUri(appCompatActivity, data3);
                                    }
                                } else if (size < 502) {
                                    int flags4 = intent3.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    appCompatActivity.getContentResolver().takePersistableUriPermission(data3, flags4);
                                    ColorParser.addRecentUri(appCompatActivity, data3);
                                } else {
                                    String str2 = (String) listM.get(size - 1);
                                    try {
                                        appCompatActivity.getContentResolver().releasePersistableUriPermission(Uri.parse(str2), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                    }
                                    ColorParser.removeRecentUri(appCompatActivity, str2);
                                    int flags5 = intent3.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    appCompatActivity.getContentResolver().takePersistableUriPermission(data3, flags5);
                                    ColorParser.addRecentUri(appCompatActivity, data3);
                                }
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                            Log.e("eeee", "recent enabled");
                        } else {
                            Log.e("eeee", "recent disabled");
                        }
                        // As in the multiple branch, a null callback means the result goes
                        // nowhere.
                        FileListCallback fileListCallback2 = filePicker.callback;
                        if (fileListCallback2 != null) {
                            fileListCallback2.onFilesPicked(list2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
