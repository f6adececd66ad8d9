/*
 * Starts the system document and document-tree pickers and routes their results to
 * FilePickerResultHandler. The constructor registers three launchers, each paired with a handler
 * of a fixed result type: 2 for a single file, 0 for multiple files and 1 for a tree. The handler
 * reads callback, outputPathTarget and selectionMode from this object when a result arrives, so
 * callers set them before launching. Because registerForActivityResult is used, a FilePicker must
 * be built before its activity reaches STARTED.
 */
package app.filepicker;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.tasks.ReaderBillingHelper;

import reader.listeners.FileListCallback;

import henry.text.reader.R;

public final class FilePicker {
    public final AppCompatActivity activity;
    public ActivityResultLauncher openFileLauncher;
    public ActivityResultLauncher openMultipleLauncher;
    public ActivityResultLauncher openTreeLauncher;
    /**
     * When set, a tree result is saved as the output path and shown in this helper's text view.
     */
    public ReaderBillingHelper outputPathTarget;
    public FileListCallback callback;
    /**
     * Value 1 makes a single-file result also persist its grant and enter the recent list.
     */
    public int selectionMode;

    public FilePicker(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        this.openFileLauncher = appCompatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerResultHandler(this, 2));
        this.openMultipleLauncher = appCompatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerResultHandler(this, 0));
        this.openTreeLauncher = appCompatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerResultHandler(this, 1));
    }

    /**
     * mimeType is the type filter; when useInitialUri is set, storageIndex selects the storage whose
     * initial URI is suggested, if one is found.
     */
    public final void pickDocuments(int storageIndex, PickMode pickMode, String mimeType, boolean useInitialUri) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.setType(mimeType);
        if (useInitialUri) {
            // The helper is created per call around the activity; a null URI leaves the picker at
            // its default location.
            Uri uriFindInitialStorageUri = new ReaderBillingHelper(this.activity).findInitialStorageUri(storageIndex);
            if (uriFindInitialStorageUri != null) {
                intent.putExtra("android.provider.extra.INITIAL_URI", uriFindInitialStorageUri);
            }
        }
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        // Only MULTIPLE sets ALLOW_MULTIPLE; SINGLE goes to openFileLauncher and MULTIPLE to
        // openMultipleLauncher, so a null mode builds the intent but launches nothing.
        PickMode pickMode2 = PickMode.MULTIPLE;
        if (pickMode == pickMode2) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        // Without the persistable grant the result handler cannot persist access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        if (pickMode == PickMode.SINGLE) {
            ActivityResultLauncher activityResultLauncher = this.openFileLauncher;
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent);
                return;
            }
            return;
        }
        ActivityResultLauncher activityResultLauncher2;
        if (pickMode != pickMode2 || (activityResultLauncher2 = this.openMultipleLauncher) == null) {
            return;
        }
        activityResultLauncher2.launch(intent);
    }

    /**
     * Opens the tree picker; with useInitialUri false it always starts at the primary external
     * storage root, and with true it uses the helper's URI for storageIndex and gives no hint when
     * that is null.
     */
    public final void pickDirectory(int storageIndex, boolean useInitialUri) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        AppCompatActivity appCompatActivity = this.activity;
        if (useInitialUri) {
            Uri uriFindInitialStorageUri = new ReaderBillingHelper(appCompatActivity).findInitialStorageUri(storageIndex);
            if (uriFindInitialStorageUri != null) {
                intent.putExtra("android.provider.extra.INITIAL_URI", uriFindInitialStorageUri);
            }
        } else {
            intent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:"));
        }
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        ActivityResultLauncher activityResultLauncher = this.openTreeLauncher;
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent);
            // The prompt toast follows the launch and is skipped once the activity is destroyed;
            // no toast appears if the launcher is null.
            if (appCompatActivity.isDestroyed()) {
                return;
            }
            Toast.makeText(appCompatActivity, appCompatActivity.getString(R.string.prompt_select_directory), Toast.LENGTH_LONG).show();
        }
    }
}
