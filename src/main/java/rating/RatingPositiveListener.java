/*
 * Whatever button index arrives, a click opens the store page through ColorParser, records
 * dontshowagain with a synchronous commit, and closes the dialog held by the rater.
 */
package rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import util.ColorParser;

/**
 * "Rate" button of the rate prompt: opens the store page and stops further prompts.
 */
public final class RatingPositiveListener implements DialogInterface.OnClickListener {
    public final AppRater rater;
    public final int type;
    public final Activity activity;
    public final SharedPreferences.Editor editor;

    public RatingPositiveListener(AppRater rater, int type, Activity activity, SharedPreferences.Editor editor) {
        this.rater = rater;
        this.type = type;
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ColorParser.rateApp(this.activity);
        this.editor.putBoolean("dontshowagain", true);
        this.editor.commit();
        // rater.dialog must be assigned before the click, or dismiss throws NullPointerException
        // after the preference is already saved.
        this.rater.dialog.dismiss();
    }
}
