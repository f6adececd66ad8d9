/*
 * Receives file-picker and selection results for MainActivity. Picked files make the view model
 * reload its text file list and open the first file. Selection changes either show the selected
 * count as the title or leave selection mode.
 */
package reader.listeners;

import android.net.Uri;

import app.ui.ConversionCallbacks;

import henry.text.reader.MainActivity;

import java.util.ArrayList;

import viewmodel.ConversionViewModel;

public final class FileListCallback {
    public final MainActivity activity;

    public FileListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onFilesPicked(ArrayList arrayList) {
        // An empty pick does nothing, and with several URIs only the first is opened.
        if (arrayList.size() > 0) {
            MainActivity mainActivity = this.activity;
            ConversionViewModel viewModel = mainActivity.viewModel;
            if (viewModel != null) {
                viewModel.loadTextFiles(mainActivity.activity);
            }
            mainActivity.loadFile(Uri.parse((String) arrayList.get(0)));
        }
    }

    public final void updateSelectionTitle() {
        ConversionCallbacks callbacks = ConversionViewModel.callbacks;
        // A null or empty selection ends selection mode instead of showing a count of 0.
        if ((callbacks.selectedItems == null ? 0 : callbacks.selectedItems.size()) < 1) {
            ConversionViewModel.callbacks.clearSelection();
            return;
        }
        ConversionCallbacks callbacks2 = ConversionViewModel.callbacks;
        // The title is the number of selected items, for example "3" for three items.
        String valueOf = String.valueOf(callbacks2.selectedItems == null ? 0 : callbacks2.selectedItems.size());
        MainActivity mainActivity = this.activity;
        if (mainActivity.getSupportActionBar() != null) {
            mainActivity.setTitle(valueOf);
        }
    }
}
