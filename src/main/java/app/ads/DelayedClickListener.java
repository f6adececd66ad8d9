/*
 * Click handler that hides the tapped view and, 50 ms later, runs a TaskRunnable with it; mode
 * picks the task code.
 */
package app.ads;

import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunnable;

import henry.app.money.GoogleInAppBillingActivity;

public final class DelayedClickListener implements View.OnClickListener {
    public final int mode;
    public final GoogleInAppBillingActivity activity;

    public DelayedClickListener(final GoogleInAppBillingActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Mode 0 posts code 6 and every other mode posts code 7; both hide the view first.
        switch (mode) {
            case 0:
                view.setVisibility(View.INVISIBLE);
                // The no-argument Handler binds to the calling thread's Looper, here the main
                // thread that delivers clicks.
                new Handler().postDelayed(new TaskRunnable(this, view, 6, 0), 50L);
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(new TaskRunnable(this, view, 7, 0), 50L);
                break;
        }
    }
}
