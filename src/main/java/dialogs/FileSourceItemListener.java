package dialogs;

import android.content.DialogInterface;

import app.filepicker.FilePicker;
import app.filepicker.PickMode;

/**
 * Type 1 is the file-source list of ActionClickListener: item 0 opens the picker at its default
 * location, items 1-3 suggest the first, second or third storage volume.
 */
public final class FileSourceItemListener implements DialogInterface.OnClickListener {
    public final FilePicker picker;
    public final int type;
    public final PickMode mode;
    public final String mimeType;

    public FileSourceItemListener(FilePicker picker, int type, PickMode mode, String mimeType) {
        this.picker = picker;
        this.type = type;
        this.mode = mode;
        this.mimeType = mimeType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only type 1 does anything. Other types leave the dialog open and pick nothing.
        switch (this.type) {
            case 1:
                // Storage type numbers follow ReaderBillingHelper.findInitialStorageUri: 2 first
                // volume, 1 second, 3 third.
                switch (which) {
                    case 0:
                        // false is passed only for the default location. The three volume choices
                        // pass true.
                        this.picker.pickDocuments(0, this.mode, this.mimeType, false);
                        break;
                    case 1:
                        this.picker.pickDocuments(2, this.mode, this.mimeType, true);
                        break;
                    case 2:
                        this.picker.pickDocuments(1, this.mode, this.mimeType, true);
                        break;
                    case 3:
                        this.picker.pickDocuments(3, this.mode, this.mimeType, true);
                        break;
                }
                // Dismissed after the picker is started. A which above 3 only closes the dialog.
                dialogInterface.dismiss();
                break;
        }
    }
}
