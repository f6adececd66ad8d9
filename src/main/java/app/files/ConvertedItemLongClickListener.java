/*
 * Starts selection mode on a long press of a converted-file row by setting the shared selecting
 * flag. When a list callback is registered, it also swaps MainActivity's default bar for the
 * selection bar, rebuilds the options menu, and disables pager swiping and the first tab. It then
 * marks the pressed item selected.
 */
package app.files;

import android.view.View;

import app.model.ConvertedFileItem;
import viewmodel.ConversionViewModel;
import henry.text.reader.MainActivity;
import reader.listeners.ActivityBoundListener;

public final class ConvertedItemLongClickListener implements View.OnLongClickListener {
    public final ConvertedFilesAdapter adapter;
    public final ConvertedFileItem item;
    public final ConvertedFileViewHolder holder;

    public ConvertedItemLongClickListener(ConvertedFilesAdapter adapter, ConvertedFileItem item,
            ConvertedFileViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        ConvertedFilesAdapter adapter = this.adapter;
        ConvertedFileItem item = this.item;
        ConvertedFileViewHolder holder = this.holder;
        adapter.getClass();
        ConversionViewModel.callbacks.adapter = adapter;
        ConversionViewModel.callbacks.selecting = true;
        if (ConversionViewModel.callbacks.listCallback != null) {
            // listCallback must be an ActivityBoundListener here; any other type throws
            // ClassCastException.
            MainActivity mainActivity = ((ActivityBoundListener) ConversionViewModel.callbacks.listCallback).activity;
            mainActivity.invalidateOptionsMenu();
            View selectionBar = mainActivity.binding.selectionBar;
            if (selectionBar != null) {
                selectionBar.setVisibility(View.VISIBLE);
            }
            mainActivity.binding.defaultBar.setVisibility(View.GONE);
            mainActivity.binding.viewPager.setUserInputEnabled(false);
            if (mainActivity.binding.tabLayout.getTabAt(0) != null) {
                mainActivity.binding.tabLayout.getTabAt(0).view.setEnabled(false);
            }
        }

        // Mode 2 acts only when told checked: it shows the check mark and hides share, and does
        // nothing otherwise.
        ConversionViewModel.callbacks.setSelected(
                item.path,
                item,
                true,
                new SelectionToggle(holder, 2));
        // Returning true consumes the press, so Android does not also deliver a normal click to
        // the row.
        return true;
    }
}
