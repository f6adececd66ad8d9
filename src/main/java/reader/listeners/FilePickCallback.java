/*
 * Reacts to a boolean result for a URI picked in MainActivity, with the branch chosen by which. 0
 * asks for confirmation through the file picker. 1 opens the file by path on a background task
 * when it exists and is under the size limit. Any other value opens the URI directly when its
 * document name ends in .txt. A false result does nothing in every branch.
 */
package reader.listeners;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.tasks.ConversionCallback;
import app.tasks.ReaderBillingHelper;
import app.tasks.TaskRunnable;

import app.ui.FileCallback;
import app.ui.TaskRunner;

import henry.text.reader.MainActivity;
import henry.text.reader.R;

import java.io.File;

import util.ColorParser;

public final class FilePickCallback implements FileCallback {
    public final int which;
    public final MainActivity activity;
    public final Uri uri;

    public FilePickCallback(MainActivity mainActivity, Uri uri, int type) {
        this.which = type;
        this.activity = mainActivity;
        this.uri = uri;
    }

    @Override
    public final void onResult(boolean success) {
        Uri uri = this.uri;
        MainActivity mainActivity = this.activity;
        switch (this.which) {
            case 0:
                // Without success, control falls through into case 1 and then default; both also
                // check success, so a false result ends with no action.
                if (success) {
                    ColorParser.showConfirmDialog(mainActivity.activity, mainActivity.filePicker, new ConversionCallback(this, 9));
                    break;
                }
            case 1:
                if (success) {
                    String filePath = uri.getPath();
                    mainActivity.getClass();
                    // A null path or a missing file ends without any message.
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            // 115343360 bytes is 110 MiB, and the file must be strictly smaller
                            // than that to be opened.
                            if (file.length() < 115343360L) {
                                MainActivity host = mainActivity.activity;
                                ReaderBillingHelper loadingDialog = ColorParser.showProgressDialog(host, host.getString(R.string.processing));
                                // The task may set outOfMemory, so it is cleared first; otherwise
                                // OpenFileCallback could report an earlier failure for this file.
                                mainActivity.outOfMemory = false;
                                TaskRunner.execute(new TaskRunnable(mainActivity, filePath, 9, 0), new OpenFileCallback(mainActivity, loadingDialog, 1));
                            } else {
                                // A larger file gets an error dialog instead, whose cancel button
                                // only dismisses it.
                                ColorParser.showDialog(mainActivity.activity, mainActivity.getString(R.string.file_too_large), mainActivity.getString(R.string.cancel), null, new DismissClickListener(1), null);
                            }
                        }
                    }
                    break;
                }
            default:
                if (success) {
                    DocumentFile document = DocumentFile.fromSingleUri(mainActivity.activity, uri);
                    // The name is lowercased before the check, so NOTES.TXT also passes; a missing
                    // name or any other extension is ignored.
                    if (document != null && document.getName() != null && document.getName().toLowerCase().endsWith(".txt")) {
                        mainActivity.loadFile(uri);
                        break;
                    }
                }
        }
    }
}
