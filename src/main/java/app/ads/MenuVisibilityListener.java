/*
 * Hides the top ad container while the action bar menu is open and shows it again when the menu
 * closes.
 */
package app.ads;

import android.view.View;

import androidx.appcompat.app.ActionBar;

public final class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
    public final AdsManager manager;

    public MenuVisibilityListener(final AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onMenuVisibilityChanged(final boolean visible) {
        // INVISIBLE keeps the container's space, so the layout does not shift when the menu opens.
        int visibility = View.INVISIBLE;
        if (!visible) {
            visibility = View.VISIBLE;
        }

        manager.topContainer.setVisibility(visibility);
    }
}
