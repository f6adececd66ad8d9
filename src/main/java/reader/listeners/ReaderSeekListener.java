/*
 * Maps the reader's seek bar to the text size and redraws all pages on each change.
 */
package reader.listeners;

import android.widget.SeekBar;

import henry.text.reader.TextReaderActivity;

public final class ReaderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextReaderActivity activity;

    public ReaderSeekListener(TextReaderActivity textReaderActivity) {
        this.activity = textReaderActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 10, so progress 6 gives size 16. fromUser is ignored, so changes
        // made in code also redraw the pages.
        TextReaderActivity.fontSize = progress + 10.0f;
        this.activity.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
