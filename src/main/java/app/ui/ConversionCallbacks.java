/*
 * Tracks which converted files are selected, keyed by path, and keeps the selection UI in step.
 * setSelected adds or removes one entry and refreshes the row's toggle and the title.
 * clearSelection empties the map, restores the main screen's normal toolbar, title, tabs and
 * paging, and then refreshes the list.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.SelectionToggle;
import app.model.ConvertedFileItem;

import reader.listeners.ActivityBoundCallback;
import reader.listeners.FileListCallback;

import henry.text.reader.MainActivity;
import henry.text.reader.R;

import java.util.HashMap;

public final class ConversionCallbacks {

	public ListCallback listCallback;
	public boolean selecting = false;
	/**
	 * Maps a path to a RecentFileItem. setSelected stores an entry only for true, so every entry
	 * present carries selected == true.
	 */
	public final HashMap selectedItems = new HashMap();
	public RecyclerView.Adapter adapter;
	public FileListCallback listener;
	public ProgressCallback activityHolder;

	/****
	 * returns the selected state of an item
	 * @param path
	 * @return true if the path is selected, otherwise false
	 */
	public final boolean isSelected(String path) {
		if (null == selectedItems){
			return false;
		}
		// A path absent from the map, including any path after it is deselected, reads as not
		// selected.
		if(selectedItems.size() == 0 || selectedItems.get(path) == null) {
			return false;
		}else{
			return ((RecentFileItem) selectedItems.get(path)).selected;
		}

	}

	public final void clearSelection() {

		if (null != selectedItems)
			selectedItems.clear();

		selecting = false;
		
		if (null != activityHolder) {
			// This requires the ProgressCallback to be an ActivityBoundCallback; any other
			// implementation throws ClassCastException at this cast.
			MainActivity mainActivity = ((ActivityBoundCallback) activityHolder).activity;
 
			mainActivity.invalidateOptionsMenu();
			 
			if(null != mainActivity.binding.selectionBar) {
				mainActivity.binding.selectionBar.setVisibility(View.GONE);
			}
			mainActivity.binding.defaultBar.setVisibility(View.VISIBLE);

			final String title = mainActivity.getString(R.string.app_name);
			 
			if (mainActivity.getSupportActionBar() != null) {
				mainActivity.setTitle(title);
			}
 
			mainActivity.binding.viewPager.setUserInputEnabled(true);
			if(mainActivity.binding.tabLayout.getTabAt(0) != null) {
				mainActivity.binding.tabLayout.getTabAt(0).view.setEnabled(true);
			}
		}

		if (null == adapter) {
			return;
		} else {
			try {
				// Refreshes every row after the map has been emptied; an exception from the
				// adapter is printed and swallowed, so the selection still counts as cleared.
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void setSelected(String path, ConvertedFileItem item, boolean selected,
			SelectionToggle toggle) {

		if (selected == false) {
			// Deselection removes the key rather than storing false. Putting an existing path
			// again replaces its entry, so a path never has two entries.
			selectedItems.remove(path);
			if(null != toggle){
				toggle.updateCheckedState(false);
			}
			if(null != listener){
				listener.updateSelectionTitle();
			}
		} else {
			selectedItems.put(path, new RecentFileItem(item, selected));
			if(null != toggle){
				toggle.updateCheckedState(true);
			}
			if(null != listener){
				listener.updateSelectionTitle();
			}
		}
	}



}
