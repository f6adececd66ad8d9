/*
 * Routes the back button for two screens chosen by which: 0 is MainActivity, and any other value
 * is TextReaderActivity. On the main screen, back first leaves selection mode and only then closes
 * the activity. In the reader it first ends an active search and only then closes the reader and
 * notifies the ads manager.
 */
package reader.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;

import app.ui.ConversionCallbacks;

import henry.text.reader.MainActivity;
import henry.text.reader.TextReaderActivity;

import henry.state.ReaderState;

import viewmodel.ConversionViewModel;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final int which;
    public final AppCompatActivity activity;

    public BackPressedHandler(AppCompatActivity compatActivity, int type) {
        // Passing true enables the callback at once, so it intercepts back presses as soon as it
        // is registered.
        super(true);
        this.which = type;
        this.activity = compatActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        AppCompatActivity compatActivity = this.activity;
        switch (this.which) {
            case 0:
                ConversionCallbacks callbacks = ConversionViewModel.callbacks;
                // While items are selected, back clears the selection and the activity stays open.
                if (callbacks.selecting) {
                    callbacks.clearSelection();
                    break;
                } else {
                    ((MainActivity) compatActivity).finish();
                    break;
                }
            default:
                TextReaderActivity textReaderActivity = (TextReaderActivity) compatActivity;
                // The flag in the ReaderState singleton is cleared before updateSearchUi and the
                // adapter refresh, so both of them see search as off.
                if (ReaderState.getInstance().searchActive) {
                    ReaderState.getInstance().searchActive = false;
                    textReaderActivity.updateSearchUi();
                    RecyclerView.Adapter adapter = textReaderActivity.pagerAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    textReaderActivity.finish();
                    // After finishing, the ads manager, if present, gets its banner-tap hook.
                    AdsManager adsManager = textReaderActivity.adsManager;
                    if (adsManager != null) {
                        adsManager.onBannerTap();
                        break;
                    }
                }
                break;
        }
    }
}
