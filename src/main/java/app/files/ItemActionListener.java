/*
 * Handles taps for three different targets through one listener class: a converted-file row, a
 * text-file row and the output-folder button of the file picker. The constructor stores untyped
 * owner, item and view objects, and onClick casts them according to kind. A converted-file tap
 * opens the file in another app, or toggles its selection in selection mode. A text-file tap hands
 * the file's URI to MainActivity. The folder button offers storage choices or opens the directory
 * picker directly.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.filepicker.DialogChoiceListener;
import app.filepicker.FilePicker;
import app.files2.ConvertedFilesSearch;
import app.files2.TextFilesSearch;
import app.model.ConvertedFileItem;
import app.model.TextFileItem;
import app.tasks.ReaderBillingHelper;
import viewmodel.ConversionViewModel;
import henry.text.reader.MainActivity;
import henry.text.reader.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 are rows, and any other value is the folder chooser.
     */
    public final int kind;
    /**
     * Cast by kind: kind 0 expects ConvertedFilesAdapter, ConvertedFileItem and
     * ConvertedFileViewHolder; kind 1 expects the text-file equivalents; any other kind expects
     * FilePicker, Context and TextView. A mismatch throws ClassCastException on the first tap.
     */
    public final Object owner;
    public final Object item;
    public final Object view;

    public ItemActionListener(Object owner, int kind, Object item, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object view = this.view;
        Object item = this.item;
        Object owner = this.owner;

        // 0: converted file row, 1: text file row, otherwise: output folder chooser
        switch (kind) {
            case 0: {
                ConvertedFilesAdapter adapter = (ConvertedFilesAdapter) owner;
                ConvertedFileItem convertedItem = (ConvertedFileItem) item;
                ConvertedFileViewHolder holder = (ConvertedFileViewHolder) view;
                adapter.getClass();
                if (!ConversionViewModel.callbacks.selecting) {
                    ConvertedFilesSearch search = adapter.searchFilter;
                    // The file opens only when the adapter has a search filter whose fragment is
                    // still attached to an activity; otherwise the tap does nothing.
                    if (search != null) {
                        holder.getAdapterPosition();
                        Fragment fragment = search.fragment;
                        if (fragment.getActivity() != null) {
                            ConvertedFileItem file = convertedItem;
                            if (file != null) {
                                try {
                                    String filePath = file.path;
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // The MIME type is asked of the content resolver for the same
                                    // URI, so the system can match a viewer to the file.
                                    intent.setDataAndType(Uri.parse(filePath), fragment.getActivity().getContentResolver().getType(Uri.parse(filePath)));
                                    // Grants the receiving app read access to the URI; setFlags
                                    // replaces any other flags on the intent.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    fragment.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // No viewer app, or a path that no longer resolves: says so
                                    // instead of letting the tap do nothing.
                                    Toast.makeText(fragment.getActivity(), R.string.no_viewer_found, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    // In selection mode a tap inverts the item's current selection, and mode 1
                    // then shows or hides the check mark to match.
                    boolean selected = !ConversionViewModel.callbacks.isSelected(convertedItem.path);
                    ConversionViewModel.callbacks.setSelected(convertedItem.path, convertedItem, selected, new SelectionToggle(holder, 1));
                }
                return;
            }
            case 1: {
                TextFilesAdapter adapter = (TextFilesAdapter) owner;
                TextFileItem textItem = (TextFileItem) item;
                TextFileViewHolder holder = (TextFileViewHolder) view;
                TextFilesSearch search = adapter.searchFilter;
                if (search != null) {
                    holder.getAdapterPosition();
                    Fragment fragment = search.fragment;
                    fragment.getClass();
                    TextFileItem file = textItem;
                    if (file != null) {
                        String path = file.path;
                        // A null or empty path, a detached fragment, or a host other than
                        // MainActivity makes the tap do nothing.
                        if (path != null && !path.isEmpty() && fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                            ((MainActivity) fragment.getActivity()).loadFile(Uri.parse(path));
                        }
                    }
                }
                return;
            }
            default: {
                FilePicker picker = (FilePicker) owner;
                Context context = (Context) item;
                TextView label = (TextView) view;

                // A new ReaderBillingHelper, built from the context and label, becomes the
                // picker's output target before any choice is made.
                picker.outputPathTarget = new ReaderBillingHelper(context, label, 11, 0);

                AppCompatActivity activity = picker.activity;
                StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                List volumes = storageManager.getStorageVolumes();
                int volumeCount = volumes.size();

                String[] storageLabels = activity.getResources().getStringArray(R.array.storage_options);

                List<String> options = new ArrayList<>();

                // Up to three storage options are offered, taken from entries 1 to 3 of the
                // storage_options array; entry 0 is not read here. For example, two volumes give
                // the options from entries 1 and 2.
                if (volumeCount > 0) {
                    options.add(storageLabels[1]);
                }

                if (volumeCount > 1) {
                    options.add(storageLabels[2]);
                }

                if (volumeCount > 2) {
                    options.add(storageLabels[3]);
                }

                // With zero or one option there is nothing to choose, so the directory picker
                // opens directly.
                if (options.size() <= 1) {
                    picker.pickDirectory(2, false);
                } else if (!activity.isDestroyed()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.select_output_folder);
                    builder.setItems(options.toArray(new String[options.size()]),
                            new DialogChoiceListener(picker, 1));
                    builder.setPositiveButton(R.string.cancel,
                            new DialogChoiceListener(picker, 0));
                    AlertDialog dialog = builder.create();

                    // Checked again just before show, since a dialog cannot be shown on a
                    // destroyed activity.
                    if (!activity.isDestroyed()) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
