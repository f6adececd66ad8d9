/*
 * Menu click handler for one text file in TextFilesFragment. Share, open and convert each need a
 * non-empty path, and open and convert also need the host to be MainActivity. Remove asks for
 * confirmation through a dialog whose buttons use RemoveConfirmListener. The item id is compared
 * against each action in turn, and at most one matches.
 */
package app.files2;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import henry.text.reader.MainActivity;
import henry.text.reader.R;

import app.ui.BackgroundRunner;

import util.ColorParser;

import app.model.TextFileItem;

import reader.listeners.FilePickCallback;

public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TextFilesFragment fragment;
    public final TextFileItem file;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Sharing is skipped when the path is null or empty.
        if (itemId == R.id.share) {
            String path = this.file.path;
            if (!(path == null || path.isEmpty())) {
                ColorParser.shareFile(this.fragment.getActivity(), this.file.path);
            }
        }
        if (itemId == R.id.open) {
            String path = this.file.path;
            // Open passes the path, parsed as a Uri, to MainActivity.loadFile.
            if (!(path == null || path.isEmpty()) && this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof MainActivity)) {
                ((MainActivity) this.fragment.getActivity()).loadFile(Uri.parse(this.file.path));
            }
        }
        if (itemId == R.id.convert) {
            String path = this.file.path;
            if (!(path == null || path.isEmpty()) && this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof MainActivity)) {
                MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
                Uri uri = Uri.parse(this.file.path);
                // The activity's own activity field supplies the context for the permission check,
                // the strings and the dialog.
                MainActivity hostActivity = mainActivity.activity;
                FilePickCallback filePickCallback = new FilePickCallback(mainActivity, uri, 0);
                // Above Android 10 (API 29) the storage permission is not checked and the callback
                // runs at once with true. On 10 and below it runs only if the permission is
                // granted; otherwise the permission dialog receives the callback.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    filePickCallback.onResult(true);
                } else if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    filePickCallback.onResult(true);
                } else {
                    // The message joins the app name and the storage rationale with a space.
                    BackgroundRunner.showPermissionDialog(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE", hostActivity.getString(R.string.storage_permission), hostActivity.getString(R.string.app_name) + " " + hostActivity.getString(R.string.storage_rational), filePickCallback);
                }
            }
        }
        if (itemId == R.id.remove && this.fragment.getActivity() != null) {
            // Action 0 removes the entry and reloads; action 1 only dismisses.
            ColorParser.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.remove_from_recent), this.fragment.getString(R.string.yes), this.fragment.getString(R.string.no), new RemoveConfirmListener(this, 0), new RemoveConfirmListener(this, 1));
        }
        // Returns false even when an action ran, so the click is not reported as consumed.
        return false;
    }

    public FileMenuListener(TextFilesFragment textFilesFragment, TextFileItem textFileItem) {
        this.fragment = textFilesFragment;
        this.file = textFileItem;
    }
}
