/*
 * Carries a MainActivity reference as a ListCallback and does nothing beyond holding it.
 */
package reader.listeners;

import app.ui.ListCallback;

import henry.text.reader.MainActivity;

public final class ActivityBoundListener implements ListCallback {
    public final MainActivity activity;

    public ActivityBoundListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
