/*
 * Runs a deferred main-screen action. With which 0 it smoothly scrolls the pager to its second
 * page; any other value shows the action button again, which is how ActionClickListener uses it
 * with which 1 after its 200 ms delay.
 */
package reader.listeners;

import android.view.View;

import henry.text.reader.MainActivity;

public final class ActivityActionRunnable implements Runnable {
    public final int which;
    public final MainActivity activity;

    public ActivityActionRunnable(MainActivity mainActivity, int which) {
        this.which = which;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.which) {
            case 0:
                mainActivity.binding.viewPager.setCurrentItem(1, true);
                break;
            default:
                mainActivity.binding.actionButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
