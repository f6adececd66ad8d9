/*
 * Shows or hides a converted-file row's check mark, swapping it with the share icon. Modes 0 and 1
 * set both states. Any other mode reacts only to a checked call and leaves the row unchanged when
 * asked to uncheck.
 */
package app.files;

import android.view.View;

public final class SelectionToggle {
    public final int mode;
    public final ConvertedFileViewHolder holder;

    public SelectionToggle(ConvertedFileViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final void updateCheckedState(boolean isChecked) {
        int modeCheck = this.mode;
        ConvertedFileViewHolder holder = this.holder;
        switch (modeCheck) {
            case 0:
                if (isChecked) {
                    holder.checked.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.GONE);
                } else {
                    holder.checked.setVisibility(View.GONE);
                    holder.share.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                if (isChecked) {
                    holder.checked.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.GONE);
                } else {
                    holder.checked.setVisibility(View.GONE);
                    holder.share.setVisibility(View.VISIBLE);
                }
                return;
            // For example, mode 2 with false falls through without touching either view, so the
            // row keeps its current icons.
            default:
                if (isChecked) {
                    holder.checked.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.GONE);
                }
        }
    }
}
