/*
 * Shows converted files in a RecyclerView, filling each row from a ConvertedFileItem and attaching
 * its share, tap and long-press listeners. Whether a row looks checked comes from the selection
 * kept in ConversionViewModel.callbacks. The long-press listener switches that selection on and
 * the tap listener updates it, so all three read the same shared state, and this adapter registers
 * itself into it.
 */
package app.files;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import henry.text.reader.R;

import java.util.ArrayList;
import java.util.List;

import app.files2.ConvertedFilesSearch;
import app.model.ConvertedFileItem;
import viewmodel.ConversionViewModel;

public final class ConvertedFilesAdapter extends RecyclerView.Adapter<ConvertedFileViewHolder> {
    public List<ConvertedFileItem> items;
    public final Activity activity;
    public ConvertedFilesSearch searchFilter;

    public ConvertedFilesAdapter(FragmentActivity context, List<ConvertedFileItem> itemList) {
        // Copies the given list into a new one, so later adds or removals on the caller's list do
        // not change the rows; a null list throws here.
        this.items = new ArrayList<>();
        this.items.addAll(itemList);
        this.activity = context;
    }

    @NonNull
    @Override
    public ConvertedFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.converted_file_items, parent, false);
        return new ConvertedFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ConvertedFileViewHolder holder, int position) {
        final ConvertedFileItem item = items.get(position);

        holder.name.setText(item.fileName);
        holder.size.setText(item.fileSize);
        holder.date.setText(item.date);

        Glide.with(activity.getApplication())
                .load(R.drawable.ic_doc_file)
                .into(holder.thumbnail);

        // Each bind registers this adapter as the one the shared selection callbacks refer to.
        ConversionViewModel.callbacks.adapter = this;

        // Mode 0 hides the share icon when checked and restores it when not, so a recycled row
        // never keeps the checked state of its previous item.
        SelectionToggle toggle = new SelectionToggle(holder, 0);
        if (!ConversionViewModel.callbacks.selecting) {
            toggle.updateCheckedState(false);
        } else if (ConversionViewModel.callbacks.isSelected(String.valueOf(item.path))) {
            toggle.updateCheckedState(true);
        } else {
            toggle.updateCheckedState(false);
        }

        holder.share.setOnClickListener(new ButtonClickListener(this, item, 2));

        holder.parentLayout.setOnClickListener(new ItemActionListener(this, 0, item, holder));
        holder.parentLayout.setOnLongClickListener(new ConvertedItemLongClickListener(this, item, holder));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }
}
