/*
 * Applies a font setting chosen in the reader menu. which 1 reloads the font style, and any other
 * value reloads the font family, from preferences into TextReaderActivity's static fields. All
 * pages are then rebound so the change shows.
 */
package reader.listeners;

import androidx.recyclerview.widget.RecyclerView;

import henry.text.reader.TextReaderActivity;

import options.FontChangeListener;

import util.ColorParser;

public final class FontChangeCallback implements FontChangeListener {
    public final int which;
    public final MenuItemClickListener menuListener;

    public FontChangeCallback(MenuItemClickListener menuListener, int which) {
        this.which = which;
        this.menuListener = menuListener;
    }

    public final void applyFont() {
        switch (this.which) {
            case 1:
                TextReaderActivity textReaderActivity = menuListener.activity;
                // The style defaults to 0 when the preference is unset, and the static field is
                // shared by every reader instance.
                TextReaderActivity.fontStyle = ColorParser.getIntPreference(textReaderActivity.activity, "font_style", 0);
                RecyclerView.Adapter adapter = textReaderActivity.pagerAdapter;
                // Without an adapter, only the stored value changes.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                TextReaderActivity textReaderActivity2 = menuListener.activity;
                // The family defaults to 1 when the preference is unset.
                TextReaderActivity.fontFamily = ColorParser.getIntPreference(textReaderActivity2.activity, "font_family", 1);
                RecyclerView.Adapter adapter2 = textReaderActivity2.pagerAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    break;
                }
                break;
        }
    }
}
