/*
 * Holds the views of one converted-file row. They are found once when the holder is built, so each
 * bind reuses them instead of searching the layout again.
 */
package app.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import henry.text.reader.R;

public final class ConvertedFileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final CardView parentLayout;
    public final TextView name;
    public final TextView size;
    public final TextView date;
    /**
     * share and checked fill the same slot in turn: SelectionToggle shows one and hides the other
     * as the row enters or leaves the selection.
     */
    public final ImageView share;
    public final ImageView checked;

    public ConvertedFileViewHolder(@NonNull View itemView) {
        super(itemView);

        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

        parentLayout = (CardView) itemView.findViewById(R.id.parent_layout);

        name = (TextView) itemView.findViewById(R.id.name);

        size = (TextView) itemView.findViewById(R.id.size);

        date = (TextView) itemView.findViewById(R.id.date);

        share = (ImageView) itemView.findViewById(R.id.share);

        checked = (ImageView) itemView.findViewById(R.id.checked);
    }
}
