/*
 * Refreshes the reader's title bar and search UI whenever a page is selected, using the content
 * held in the ReaderState singleton.
 */
package reader.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import henry.state.ReaderState;

public final class ReaderPageCallback extends ViewPager2.OnPageChangeCallback {
    public final TextReaderActivity activity;

    public ReaderPageCallback(TextReaderActivity textReaderActivity) {
        this.activity = textReaderActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        TextReaderActivity textReaderActivity = this.activity;
        textReaderActivity.getClass();
        String subtitle = "";
        if (ReaderState.getInstance().content != null) {
            String title;
            if (ReaderState.getInstance().content.pages.size() > 1) {
                // The title is built from the pager's current item rather than the position
                // argument. With 10 pages and item 2 current, it reads the page label followed by
                // " 3/10", and the content name becomes the subtitle.
                title = textReaderActivity.getString(R.string.page) + " " + (textReaderActivity.binding.viewPager.getCurrentItem() + 1) + "/" + ReaderState.getInstance().content.pages.size();
                subtitle = ReaderState.getInstance().content.name;
            } else {
                // A single page shows the name as the title and hides the found-in-page and
                // jump-to-search layouts.
                title = ReaderState.getInstance().content.name;
                textReaderActivity.binding.layoutFoundInPage.setVisibility(View.GONE);
                textReaderActivity.binding.layoutJumpToSearch.setVisibility(View.GONE);
            }
            textReaderActivity.binding.titleText.setText(title);
            // A subtitle made only of whitespace hides the subtitle view; this includes the empty
            // subtitle of a single page.
            if (subtitle.trim().isEmpty()) {
                textReaderActivity.binding.subtitleText.setVisibility(View.GONE);
            } else {
                textReaderActivity.binding.subtitleText.setText(subtitle);
            }
        }
        // The search UI is updated even when there is no content.
        textReaderActivity.updateSearchUi();
        super.onPageSelected(position);
    }
}
