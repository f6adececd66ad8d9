/*
 * Handles the reader's toolbar buttons, chosen by which. 0 and 2 open a page chooser sized to the
 * page count, whose pick moves the pager. 1 asks to convert the text when there is content with
 * pages. Any other value leaves the reader and notifies the ads manager.
 */
package reader.listeners;

import android.view.View;

import app.ads.AdsManager;

import henry.text.reader.TextReaderActivity;

import henry.state.ReaderState;

import util.ColorParser;

public final class ReaderClickListener implements View.OnClickListener {
    public final int which;
    public final TextReaderActivity activity;

    public ReaderClickListener(TextReaderActivity textReaderActivity, int which) {
        this.which = which;
        this.activity = textReaderActivity;
    }

    @Override
    public final void onClick(View view) {
        TextReaderActivity textReaderActivity = this.activity;
        switch (this.which) {
            case 0:
                // The chooser's range is the page count, and ConvertCallback.onResult turns its
                // 1-based answer into a pager index.
                ColorParser.showChoiceDialog(textReaderActivity.activity, ReaderState.getInstance().content.pages.size(), new ConvertCallback(textReaderActivity, 0));
                break;
            case 1:
                textReaderActivity.getClass();
                // Conversion is offered only when content exists and has at least one page.
                if (ReaderState.getInstance().content != null && !ReaderState.getInstance().content.pages.isEmpty()) {
                    ColorParser.showConfirmDialog(textReaderActivity.activity, textReaderActivity.filePicker, new ConvertCallback(textReaderActivity, 2));
                }
                break;
            case 2:
                ColorParser.showChoiceDialog(textReaderActivity.activity, ReaderState.getInstance().content.pages.size(), new ConvertCallback(textReaderActivity, 1));
                break;
            default:
                textReaderActivity.getClass();
                // The flag is cleared so it does not stay set in the ReaderState singleton after
                // the reader closes.
                if (ReaderState.getInstance().searchActive) {
                    ReaderState.getInstance().searchActive = false;
                    textReaderActivity.finish();
                } else {
                    textReaderActivity.finish();
                }
                // The reader finishes either way, and then the ads manager, if present, gets its
                // banner-tap hook.
                AdsManager adsManager = textReaderActivity.adsManager;
                if (adsManager != null) {
                    adsManager.onBannerTap();
                    break;
                }
                break;
        }
    }
}
