package app.dialogs;

import android.content.DialogInterface;

import reader.listeners.FilePickCallback;

/**
 * Type 3 is the Cancel button of the storage permission dialog: it reports the permission as not
 * granted.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final FilePickCallback callback;
    public final int type;

    public CallbackClickListener(FilePickCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            default:
                // Every type lands here. The dialog is dismissed before the callback runs, so the
                // callback sees it already closed.
                dialogInterface.dismiss();
                this.callback.onResult(false);
                break;
        }
    }
}
