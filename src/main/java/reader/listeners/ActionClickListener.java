/*
 * Handles two main-screen buttons chosen by actionId. Id 0 starts picking a single plain-text
 * file: it hides the action button for a short time, points the shared file picker at a
 * FileListCallback and asks which storage source to use. Any other id sends the recent-file items
 * selected in the shared ConversionViewModel callbacks to a background task while a progress
 * dialog is shown, with a FileListCallback for the result.
 */
package reader.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.filepicker.DialogChoiceListener;
import app.filepicker.FilePicker;
import app.filepicker.PickMode;
import app.tasks.ReaderBillingHelper;
import app.tasks.TaskRunnable;

import app.ui.ConversionCallbacks;
import app.ui.RecentFileItem;
import app.ui.TaskRunner;

import dialogs.FileSourceItemListener;

import henry.text.reader.MainActivity;
import henry.text.reader.R;

import java.util.ArrayList;
import java.util.Collection;

import util.ColorParser;

import viewmodel.ConversionViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public ActionClickListener(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.actionId) {
            case 0:
                mainActivity.binding.actionButton.setVisibility(View.GONE);
                // ActivityActionRunnable with which 1 makes the button visible again 200 ms later.
                new Handler().postDelayed(new ActivityActionRunnable(mainActivity, 1), 200L);

                FilePicker currentPicker = mainActivity.filePicker;
                PickMode mode = PickMode.SINGLE;

                FileListCallback callback = new FileListCallback(mainActivity);
                // The picker's callback and selection mode are set before the dialog is built, so
                // the later choice goes to this activity's FileListCallback.
                currentPicker.callback = callback;
                currentPicker.selectionMode = 1;

                AppCompatActivity activity = currentPicker.activity;
                StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                int size = storageManager.getStorageVolumes().size();
                String[] stringArray = activity.getResources().getStringArray(R.array.storage_options);
                // The first storage option is always offered, and each storage volume adds the
                // next one, up to three more; for example, two volumes give options 0, 1 and 2.
                ArrayList arrayList = new ArrayList();
                arrayList.add(stringArray[0]);
                if (size > 0) {
                    arrayList.add(stringArray[1]);
                }
                if (size > 1) {
                    arrayList.add(stringArray[2]);
                }
                if (size > 2) {
                    arrayList.add(stringArray[3]);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.select_file_source).setItems((CharSequence[]) arrayList.toArray(new String[arrayList.size()]), new FileSourceItemListener(currentPicker, 1, mode, "text/plain")).setPositiveButton(R.string.cancel, new DialogChoiceListener(currentPicker, 2));
                AlertDialog create = builder.create();
                // A dialog cannot be shown on a destroyed activity, so it is built but shown only
                // while the activity is alive.
                if (!activity.isDestroyed()) {
                    create.show();
                }
                break;
            default:
                mainActivity.getClass();
                ConversionCallbacks callbacks = ConversionViewModel.callbacks;
                if (callbacks != null) {
                    // Nothing happens without a selection, and a null selection map counts as
                    // empty.
                    if ((callbacks.selectedItems == null ? 0 : callbacks.selectedItems.size()) != 0) {
                        MainActivity host = mainActivity.activity;
                        ArrayList selectedFiles = new ArrayList();
                        if (callbacks.selectedItems != null) {
                            // Collects the selected items for the background task.
                            for (RecentFileItem recentFileItem : (Collection<RecentFileItem>) callbacks.selectedItems.values()) {
                                selectedFiles.add(recentFileItem.item);
                            }
                        }
                        FileListCallback fileListCallback = new FileListCallback(mainActivity);
                        ReaderBillingHelper progressDialog = ColorParser.showProgressDialog(host, host.getString(R.string.deleting));
                        // The selected files go to a TaskRunnable of type 13. The
                        // ReaderBillingHelper carries the progress dialog, labelled with the
                        // deleting string, and the FileListCallback that TaskRunner pairs with the
                        // task.
                        TaskRunner.execute(new TaskRunnable(selectedFiles, host, 13), new ReaderBillingHelper(progressDialog, fileListCallback, 10, 0));
                    }
                }
                break;
        }
    }
}
