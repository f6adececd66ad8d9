/*
 * Immutable pair of a converted file and its selection flag, stored per path in
 * ConversionCallbacks.
 */
package app.ui;

import app.model.ConvertedFileItem;

public final class RecentFileItem {
	public final ConvertedFileItem item;
	public final boolean selected;

	public RecentFileItem(ConvertedFileItem item, boolean selected ) {
		this.item = item;
		this.selected = selected;
	}


}
