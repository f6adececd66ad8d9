/*
 * Button handler for the remove confirmation built by FileMenuListener. Action 0 calls
 * ColorParser.removeRecentUri with the file's path and then reloads the text files through the
 * fragment's view model; any other action dismisses the dialog.
 */
package app.files2;

import android.content.DialogInterface;

import util.ColorParser;

import viewmodel.ConversionViewModel;

public final class RemoveConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the removing button, anything else for the dismissing one.
     */
    public final int action;
    public final FileMenuListener owner;

    public RemoveConfirmListener(FileMenuListener fileMenuListener, int action) {
        this.action = action;
        this.owner = fileMenuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                FileMenuListener fileMenuListener = this.owner;
                // Removal comes first, so the reload below sees the list without this file.
                ColorParser.removeRecentUri(fileMenuListener.fragment.getActivity(), fileMenuListener.file.path);
                TextFilesFragment textFilesFragment = fileMenuListener.fragment;
                ConversionViewModel conversionViewModel = textFilesFragment.viewModel;
                // Without a view model the entry is still removed, but the list is not refreshed
                // until the next load.
                if (conversionViewModel != null) {
                    conversionViewModel.loadTextFiles(textFilesFragment.getActivity());
                    return;
                }
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
