/*
 * Holds the views of one text-file row, looked up once when the holder is built so that every bind
 * reuses them.
 */
package app.files;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import henry.text.reader.R;

public final class TextFileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final CardView parentLayout;
    public final TextView name;
    public final TextView size;
    public final TextView date;
    /**
     * The more icon gets its own listener from TextFilesAdapter, separate from the tap on the
     * row's card.
     */
    public final ImageView more;

    public TextFileViewHolder(@NonNull View itemView) {
        super(itemView);

        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

        parentLayout = (CardView) itemView.findViewById(R.id.parent_layout);

        name = (TextView) itemView.findViewById(R.id.name);

        size = (TextView) itemView.findViewById(R.id.size);

        date = (TextView) itemView.findViewById(R.id.date);

        more = (ImageView) itemView.findViewById(R.id.more);
    }
}
