/*
 * Routes a click to one of three actions chosen by type, and casts target and item to the classes
 * that branch expects. Type 1 opens an ad's redirect link through FullScreenAdActivity. Type 2
 * shares a converted file's path through ColorParser. Any other type builds a popup menu anchored
 * on the clicked view. The casts are unchecked, so a listener built with a type that does not
 * match its target and item throws ClassCastException only when it is clicked.
 */
package app.files;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.ads2.FakeInterstitialAds;
import app.files2.FileMenuListener;
import app.model.ConvertedFileItem;
import app.model.TextFileItem;

import henry.custom.ads.FullScreenAdActivity;
import henry.text.reader.R;

import util.ColorParser;

/**
 * Row and button clicks: type 1 opens the full-screen ad's link, type 2 shares a converted file,
 * type 3 opens the popup menu of a text file.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Only 1 and 2 are matched explicitly, so every other value, not just 3, falls through to the
     * popup menu.
     */
    public final int type;
    public final Object target;
    public final Object item;

    public ButtonClickListener(Object target, Object item, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1: {
                String link = ((FakeInterstitialAds) this.item).redirectLink;
                // A null link makes the click do nothing. A link that no activity can handle makes
                // startActivity throw, and that exception is caught and printed so the tap does
                // not crash the ad screen.
                if (link != null) {
                    try {
                        ((FullScreenAdActivity) this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 2:
                ColorParser.shareFile(((ConvertedFilesAdapter) this.target).activity, ((ConvertedFileItem) this.item).path);
                return;
            default: {
                TextFilesAdapter adapter = (TextFilesAdapter) this.target;
                PopupMenu popupMenu = new PopupMenu(adapter.activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.text_file_menu, popupMenu.getMenu());
                // Menu choices go to a FileMenuListener bound to the adapter's fragment and to
                // this row's item, so each row's menu acts on its own file.
                popupMenu.setOnMenuItemClickListener(new FileMenuListener(adapter.searchFilter.fragment, (TextFileItem) this.item));
                popupMenu.show();
                return;
            }
        }
    }
}
