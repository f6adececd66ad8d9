package app.ads;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/**
 * Hides the top ad container while the action bar menu is open and shows it again when the menu
 * closes.
 */
public final class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {
    public final AdsManager helper;

    public MenuVisibilityListener(final AdsManager helper) {
        this.helper = helper;
    }

    @Override
    public final void onMenuVisibilityChanged(final boolean visible) {
        int visibility = View.INVISIBLE;
        AdsManager manager = helper;
        if (!visible) {
            visibility = View.VISIBLE;
        }

        // INVISIBLE keeps the container's space, so the layout does not jump when the menu
        // toggles.
        manager.topContainer.setVisibility(visibility);
    }
}
