package rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import app.tasks.TaskRunnable;

/**
 * Tap on the rate prompt's image: the image is hidden and, 50 ms later, TaskRunnable 5 shows it
 * again, opens the store page and closes the prompt.
 */
public final class RatingImageClickListener implements View.OnClickListener {
    public final AppRater rater;
    public final Context context;
    public final SharedPreferences.Editor editor;

    public RatingImageClickListener(AppRater rater, Activity context, SharedPreferences.Editor editor) {
        this.rater = rater;
        this.context = context;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // Hidden at once, so a second tap cannot reach it until the task restores it.
        view.setVisibility(View.INVISIBLE);
        // new Handler() binds to the current thread's looper, which is the main thread during a
        // click.
        new Handler().postDelayed(new TaskRunnable(this, view, 5, 0), 50L);
    }
}
