/*
 * Dialog button handler whose mode, fixed at construction, chooses between leaving the reader for
 * the main screen and just closing the dialog.
 */
package reader.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import henry.text.reader.MainActivity;
import henry.text.reader.TextReaderActivity;

public final class ReturnToMainListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TextReaderActivity activity;

    public ReturnToMainListener(TextReaderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // mode 0 goes back to the main screen, any other mode only closes the dialog
        switch (mode) {
            case 0:
                TextReaderActivity readerActivity = this.activity;
                TextReaderActivity context = readerActivity.activity;
                // The main screen starts before the reader calls finish, so pressing back does not
                // return to the reader.
                readerActivity.startActivity(new Intent(context, MainActivity.class));
                readerActivity.finish();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
