package rating;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Rate-prompt settings; MainActivity builds the dialog and stores it here for the buttons to close.
 */
public final class AppRater {
    /**
     * Static, so each new AppRater replaces the host activity for every instance.
     */
    public static Activity hostActivity;
    public static String appName;
    public int daysUntilPrompt;
    public int launchesUntilPrompt;
    public AlertDialog dialog;

    public AppRater(Activity activity) {
        hostActivity = activity;
    }
}
