/*
 * Finishes the file-open task started from MainActivity. It closes the progress dialog; then, if
 * the activity still exists, it opens TextReaderActivity, or shows a file-too-large dialog when
 * the task set outOfMemory. The two which branches differ only in the DismissClickListener action,
 * and both actions dismiss the dialog the same way.
 */
package reader.listeners;

import android.content.Intent;

import app.tasks.ReaderBillingHelper;

import app.ui.ProcessCallback;

import henry.text.reader.MainActivity;
import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import util.ColorParser;

public final class OpenFileCallback implements ProcessCallback {
    public final int which;
    public final MainActivity activity;
    public final ReaderBillingHelper progressDialog;

    public OpenFileCallback(MainActivity mainActivity, ReaderBillingHelper progressDialog, int type) {
        this.which = type;
        this.activity = mainActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onConversionFinished() {
        MainActivity mainActivity = this.activity;
        switch (this.which) {
            case 0:
                // The dialog is dismissed even when the activity was destroyed while the task ran.
                progressDialog.dismissDialog();
                // An activity or a dialog cannot be started from a destroyed activity, so both are
                // skipped in that case.
                if (!mainActivity.activity.isDestroyed()) {
                    // outOfMemory set to true by the task marks the file as too large to open.
                    if (!mainActivity.outOfMemory) {
                        // The intent carries no extras.
                        mainActivity.startActivity(new Intent(mainActivity.activity, TextReaderActivity.class));
                        break;
                    } else {
                        ColorParser.showDialog(mainActivity.activity, mainActivity.getString(R.string.file_too_large), mainActivity.getString(R.string.cancel), null, new DismissClickListener(1), null);
                        break;
                    }
                }
                break;
            default:
                progressDialog.dismissDialog();
                if (!mainActivity.activity.isDestroyed()) {
                    if (!mainActivity.outOfMemory) {
                        mainActivity.startActivity(new Intent(mainActivity.activity, TextReaderActivity.class));
                        break;
                    } else {
                        ColorParser.showDialog(mainActivity.activity, mainActivity.getString(R.string.file_too_large), mainActivity.getString(R.string.cancel), null, new DismissClickListener(2), null);
                        break;
                    }
                }
                break;
        }
    }
}
