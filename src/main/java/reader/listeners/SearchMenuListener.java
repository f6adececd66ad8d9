/*
 * Switches MainActivity in and out of search mode as the search menu item expands and collapses.
 * Expanding clears the title, hides the action button, stops pager swiping and disables the tab
 * that is not shown, so only the current list stays reachable. Collapsing restores the app name,
 * the button, swiping and both tabs.
 */
package reader.listeners;

import android.view.MenuItem;
import android.view.View;

import henry.text.reader.MainActivity;
import henry.text.reader.R;

public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
    public final MainActivity activity;

    public SearchMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        String name = mainActivity.getString(R.string.app_name);
        if (mainActivity.getSupportActionBar() != null) {
            mainActivity.setTitle(name);
        }
        mainActivity.binding.actionButton.setVisibility(View.VISIBLE);
        mainActivity.binding.viewPager.setUserInputEnabled(true);
        // Both tabs are re-enabled when tab 1 exists, and returning true lets the collapse go
        // ahead.
        if (mainActivity.binding.tabLayout.getTabAt(1) != null) {
            mainActivity.binding.tabLayout.getTabAt(0).view.setEnabled(true);
            mainActivity.binding.tabLayout.getTabAt(1).view.setEnabled(true);
            return true;
        } else {
            return true;
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.getSupportActionBar() != null) {
            mainActivity.setTitle("");
        }
        mainActivity.binding.actionButton.setVisibility(View.GONE);
        mainActivity.binding.viewPager.setUserInputEnabled(false);
        // On the first page tab 1 is disabled, otherwise tab 0, so only the current tab stays
        // tappable; returning true lets the item expand.
        if (mainActivity.binding.viewPager.getCurrentItem() == 0) {
            if (mainActivity.binding.tabLayout.getTabAt(1) != null) {
                mainActivity.binding.tabLayout.getTabAt(1).view.setEnabled(false);
                return true;
            } else {
                return true;
            }
        } else if (mainActivity.binding.tabLayout.getTabAt(0) != null) {
            mainActivity.binding.tabLayout.getTabAt(0).view.setEnabled(false);
            return true;
        } else {
            return true;
        }
    }
}
