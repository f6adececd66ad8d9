/*
 * Handles the reader toolbar's menu clicks by item id. Search and font items build and show
 * dialogs, conversion goes to a confirmation dialog, and both copy items put the current page's
 * text on the clipboard. Each branch is a separate id check, and every dialog branch passes a
 * FontChangeCallback bound to this listener to the click listeners it attaches. Page data comes
 * from the shared ReaderState singleton, whose content holds the full text and a list of Point
 * page ranges indexed by the view pager's current item.
 */
package reader.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.ActionMenuView;

import dialogs.FontClickListener;
import dialogs.SearchClickListener;
import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;
import henry.state.ReaderState;
import util.ColorParser;

import java.util.List;

public final class MenuItemClickListener implements ActionMenuView.OnMenuItemClickListener {
    /**
     * The reader screen whose activity, filePicker and binding fields supply the context, the
     * picker and the view pager used by each action.
     */
    public final TextReaderActivity activity;

    public MenuItemClickListener(TextReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        TextReaderActivity readerActivity = this.activity;
        if (id == R.id.search) {
            TextReaderActivity context = readerActivity.activity;
            // Mode 0 is used for the search dialog; the font style and font family dialogs below
            // use modes 1 and 2.
            FontChangeCallback callback = new FontChangeCallback(this, 0);
            Dialog searchDialog = new Dialog(context);
            searchDialog.setContentView(R.layout.search_text);
            // This looks up R.id.search inside the dialog's own layout, so it finds the dialog's
            // button, not the menu item that uses the same id constant.
            View searchButton = (Button) searchDialog.findViewById(R.id.search);
            EditText searchText = (EditText) searchDialog.findViewById(R.id.text_to_search);
            try {
                searchText.requestFocus();
            } catch (Exception e) {
                // focusing the input is best effort only
            }
            // Pressing the button passes the input field, callback, dialog and context to
            // SearchClickListener.
            searchButton.setOnClickListener(new SearchClickListener(searchText, callback, searchDialog, context));
            // The dialog spans the screen width and fits its content in height.
            searchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The layout's own background shows instead of the window's default.
            searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            searchDialog.show();
        }

        // Conversion is offered only when a document is loaded and has at least one page. Content
        // is checked for null first, so pages is never read from missing content.
        if (id == R.id.convert_to_word && ReaderState.getInstance().content != null && !ReaderState.getInstance().content.pages.isEmpty()) {
            ColorParser.showConfirmDialog(readerActivity.activity, readerActivity.filePicker, new ConvertCallback(readerActivity, 2));
        }

        if (id == R.id.font) {
            TextReaderActivity context = readerActivity.activity;
            FontChangeCallback callback = new FontChangeCallback(this, 1);
            Dialog fontDialog = new Dialog(context);
            fontDialog.setContentView(R.layout.font_style_dialog);
            RadioButton bold = (RadioButton) fontDialog.findViewById(R.id.bold);
            RadioButton regular = (RadioButton) fontDialog.findViewById(R.id.regular);
            RadioButton italic = (RadioButton) fontDialog.findViewById(R.id.italic);
            RadioButton boldItalic = (RadioButton) fontDialog.findViewById(R.id.bold_italic);
            // The stored style code picks which button starts checked: 0 regular, 1 bold, 2
            // italic, and any other value, such as 3, bold italic. A missing preference reads as
            // 0.
            int fontStyle = ColorParser.getIntPreference(context, "font_style", 0);
            if (fontStyle == 0) {
                regular.setChecked(true);
            } else if (fontStyle == 1) {
                bold.setChecked(true);
            } else if (fontStyle == 2) {
                italic.setChecked(true);
            } else {
                boldItalic.setChecked(true);
            }

            // Each style gets its own FontClickListener code, 3 to 6, along with the callback and
            // this dialog.
            regular.setOnClickListener(new FontClickListener(context, callback, fontDialog, 3));
            bold.setOnClickListener(new FontClickListener(context, callback, fontDialog, 4));
            italic.setOnClickListener(new FontClickListener(context, callback, fontDialog, 5));
            boldItalic.setOnClickListener(new FontClickListener(context, callback, fontDialog, 6));
            fontDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fontDialog.show();
        }
        if (id == R.id.font_family) {
            TextReaderActivity context = readerActivity.activity;
            FontChangeCallback callback = new FontChangeCallback(this, 2);
            Dialog familyDialog = new Dialog(context);
            familyDialog.setContentView(R.layout.font_family_dialog);
            RadioButton systemDefault = (RadioButton) familyDialog.findViewById(R.id.system_default);
            RadioButton monospace = (RadioButton) familyDialog.findViewById(R.id.monospace);
            RadioButton sansSerif = (RadioButton) familyDialog.findViewById(R.id.sanserif);
            // With the default of 1, monospace is checked when nothing is stored. A value outside
            // 0 to 2 leaves all three buttons unchecked.
            int fontFamily = ColorParser.getIntPreference(context, "font_family", 1);
            if (fontFamily == 0) {
                systemDefault.setChecked(true);
            } else if (fontFamily == 1) {
                monospace.setChecked(true);
            } else if (fontFamily == 2) {
                sansSerif.setChecked(true);
            }

            // Family choices use codes 0 to 2, which are separate from the style codes 3 to 6.
            monospace.setOnClickListener(new FontClickListener(context, callback, familyDialog, 0));
            systemDefault.setOnClickListener(new FontClickListener(context, callback, familyDialog, 1));
            sansSerif.setOnClickListener(new FontClickListener(context, callback, familyDialog, 2));
            familyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            familyDialog.show();
        }

        // each page range holds the start (x) and end (y) offsets of a page in the text
        if (id == R.id.copy && ReaderState.getInstance().content != null) {
            List pageRanges = ReaderState.getInstance().content.pages;
            // The index guard matters because the pager can sit past the last range. For example,
            // item 5 with 5 ranges would make get throw.
            if (!pageRanges.isEmpty() && readerActivity.binding.viewPager.getCurrentItem() < pageRanges.size()) {
                Point range = (Point) pageRanges.get(readerActivity.binding.viewPager.getCurrentItem());
                // The range end must lie within the text. For range (120, 480) on a 600-character
                // text, substring copies characters 120 to 479.
                if (ReaderState.getInstance().content.text != null && range.y <= ReaderState.getInstance().content.text.length()) {
                    Context context = readerActivity.activity;
                    String pageText = ReaderState.getInstance().content.text.substring(range.x, range.y);
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", pageText));
                }
            }
        }

        // Same steps as the copy branch above: the current page's text becomes the primary clip
        // with an empty label.
        if (id == R.id.copy_page && ReaderState.getInstance().content != null) {
            List pageRanges = ReaderState.getInstance().content.pages;
            if (!pageRanges.isEmpty() && readerActivity.binding.viewPager.getCurrentItem() < pageRanges.size()) {
                Point range = (Point) pageRanges.get(readerActivity.binding.viewPager.getCurrentItem());
                if (ReaderState.getInstance().content.text != null && range.y <= ReaderState.getInstance().content.text.length()) {
                    Context context = readerActivity.activity;
                    String pageText = ReaderState.getInstance().content.text.substring(range.x, range.y);
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", pageText));
                }
            }
        }

        // Returns false for every item, including after a dialog opens, so the click is never
        // reported as consumed.
        return false;
    }
}
