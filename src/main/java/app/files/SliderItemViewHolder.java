/*
 * Holds the text view of one page in the reader's page slider, found once per holder so that
 * binding only sets its content.
 */
package app.files;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import henry.text.reader.R;

public final class SliderItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public SliderItemViewHolder(@NonNull View itemView) {
        super(itemView);

        text = (TextView) itemView.findViewById(R.id.file_text);

        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
    }
}
