/*
 * Lists text files in a RecyclerView, filling each row from a TextFileItem. Each row gets a tap
 * that opens the file through ItemActionListener and a separate listener on the more icon. Unlike
 * the converted-file list, it reads no selection state.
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

import app.files2.TextFilesSearch;
import app.model.TextFileItem;

public final class TextFilesAdapter extends RecyclerView.Adapter<TextFileViewHolder> {
    public List<TextFileItem> items;
    public final Activity activity;
    public TextFilesSearch altSearchFilter;
    public TextFilesSearch searchFilter;

    public TextFilesAdapter(FragmentActivity context, List<TextFileItem> itemList) {
        // The caller's list is copied, so later changes to it do not reach the displayed rows; a
        // null list throws.
        this.items = new ArrayList<>();
        this.items.addAll(itemList);
        this.activity = context;
    }

    @NonNull
    @Override
    public TextFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_file_items, parent, false);
        return new TextFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull TextFileViewHolder holder, int position) {
        final TextFileItem item = items.get(position);

        holder.name.setText(item.fileName);
        holder.size.setText(item.fileSize);
        holder.date.setText(item.lastModified);

        Glide.with(activity.getApplication())
                .load(R.drawable.ic_txt_file)
                .into(holder.thumbnail);

        // Kind 1 routes the tap to the text-file branch of ItemActionListener, which loads the
        // file into MainActivity.
        holder.parentLayout.setOnClickListener(new ItemActionListener(this, 1, item, holder));
        holder.more.setOnClickListener(new ButtonClickListener(this, item, 3));
    }

    @Override
    public int getItemCount() {
        // items is public and not final, so it is checked for null rather than assumed to be set.
        if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }
}
