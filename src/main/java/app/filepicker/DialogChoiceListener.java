/*
 * Dismisses a dialog on click; for listener type 1 it first starts a directory pick on the given
 * FilePicker, chosen by the clicked item index, while type 0 and any other type only dismiss.
 */
package app.filepicker;

import android.content.DialogInterface;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int listenerType;
    public final FilePicker filePicker;

    public DialogChoiceListener(FilePicker filePicker, int listenerType) {
        this.listenerType = listenerType;
        this.filePicker = filePicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.listenerType) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                // Item 0 opens the tree picker at primary storage, and items 1 and 2 ask for the
                // initial URI of storage index 1 or 3; any other index picks nothing before the
                // dismiss.
                switch (which) {
                    case 0:
                        filePicker.pickDirectory(2, false);
                        break;
                    case 1:
                        filePicker.pickDirectory(1, true);
                        break;
                    case 2:
                        filePicker.pickDirectory(3, true);
                        break;
                }
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
