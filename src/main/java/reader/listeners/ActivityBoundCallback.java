/*
 * Carries a MainActivity reference as a ProgressCallback and does nothing beyond holding it.
 */
package reader.listeners;

import app.ui.ProgressCallback;

import henry.text.reader.MainActivity;

public final class ActivityBoundCallback implements ProgressCallback {
    public final MainActivity activity;

    public ActivityBoundCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
