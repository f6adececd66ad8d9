/*
 * Shows a long text as pages in a RecyclerView. Each entry of ranges is a Point whose x and y are
 * the start and end offsets of one page within the shared pageText. While a search is active, the
 * page is drawn with yellow backgrounds over the matches stored for that page in ReaderState.
 * Otherwise it is drawn plain, using the font family, style and size held in TextReaderActivity.
 */
package app.files;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PageHighlight;
import henry.state.ReaderState;
import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import java.util.ArrayList;

public final class TextSliderAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every instance shares one text, and the newest constructor call replaces it for
     * all of them.
     */
    public static StringBuilder pageText;
    public final ArrayList ranges;
    /**
     * Position of the most recently bound holder, read back for the range and highlight lookups in
     * the same bind.
     */
    public int lastPosition;

    public TextSliderAdapter(ArrayList ranges, StringBuilder pageText) {
        this.ranges = ranges;
        TextSliderAdapter.pageText = pageText;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false);
        return new SliderItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        SliderItemViewHolder viewHolder = (SliderItemViewHolder) holder;
        lastPosition = viewHolder.getAdapterPosition();

        if (ReaderState.getInstance().searchActive) {
            // foundPages is indexed by page position like ranges, so entry 3 holds the matches of
            // the page bounded by ranges entry 3.
            if (!ReaderState.getInstance().foundPages.isEmpty()) {
                if (pageText != null) {
                    Point point = (Point) ranges.get(lastPosition);
                    if (point != null) {
                        // substring(x, y) takes characters x to y−1, so a page Point(0, 500)
                        // yields the first 500 characters.
                        SpannableString spannable = new SpannableString(pageText.substring(point.x, point.y));
                        PageHighlight highlighting = (PageHighlight) ReaderState.getInstance().foundPages.get(lastPosition);
                        if (highlighting != null) {
                            ArrayList<Point> highlights = highlighting.matches;

                            for (Point highlight : highlights) {
                                // Highlight offsets are relative to the page slice, not the whole text.
                                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), highlight.x, highlight.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                        viewHolder.text.setText(spannable);

                        viewHolder.text.setTextSize(TextReaderActivity.fontSize);
                        viewHolder.text.setTextIsSelectable(true);
                    }
                }
            }
        } else {

            ArrayList ranges = this.ranges;
            int pos = lastPosition;
            Point point = (Point) ranges.get(pos);
            if (pageText != null) {
                int start = point.x;
                int end = point.y;
                viewHolder.text.setText(pageText.substring(start, end));

                viewHolder.text.setTextSize(TextReaderActivity.fontSize);

                Typeface typeface;
                // fontFamily 0, 1 and 2 pick default, monospace and serif; any other value sets
                // null, which TextView treats as the default typeface.
                if (TextReaderActivity.fontFamily == 0) {
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                } else if (TextReaderActivity.fontFamily == 1) {
                    typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
                } else if (TextReaderActivity.fontFamily == 2) {
                    typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
                } else {
                    typeface = null;
                }

                // The family must be set first, because the style step below reads it back through
                // getTypeface and derives the styled face from it.
                viewHolder.text.setTypeface(typeface);

                // fontStyle 0, 1 and 2 give normal, bold and italic; any other value gives bold
                // italic.
                if (TextReaderActivity.fontStyle == 0) {
                    typeface = Typeface.create(viewHolder.text.getTypeface(), Typeface.NORMAL);
                } else if (TextReaderActivity.fontStyle == 1) {
                    typeface = Typeface.create(viewHolder.text.getTypeface(), Typeface.BOLD);
                } else if (TextReaderActivity.fontStyle == 2) {
                    typeface = Typeface.create(viewHolder.text.getTypeface(), Typeface.ITALIC);
                } else {
                    typeface = Typeface.create(viewHolder.text.getTypeface(), Typeface.BOLD_ITALIC);
                }

                viewHolder.text.setTypeface(typeface);
            }

            viewHolder.text.setTextIsSelectable(true);
        }
    }

    @Override
    public int getItemCount() {
        // One item per page range, so the page count follows ranges even when pageText is null.
        return this.ranges.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Every holder this adapter creates is a SliderItemViewHolder, so the cast holds.
        super.onViewRecycled((SliderItemViewHolder) holder);
    }
}
