/*
 * Serves two dialogs through one class. The constructor used sets type and fills only the fields
 * that type needs; the others stay null. Type 0 stores dontshowagain with commit, a synchronous
 * write, and closes the rater's dialog. Type 1 treats the tapped position as an index into items,
 * makes that locale both the JVM default and the resources' locale, then dismisses the dialog and
 * recreates the activity so its views reload in the new language.
 */
package rating;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import henry.text.reader.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Type 0 is the "don't ask again" button of the rate prompt; type 1 is the language list, which
 * switches the locale for the rest of the process (nothing is stored) and recreates the activity.
 */
public final class RatingNeutralListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AppRater rater;
    public final SharedPreferences.Editor editor;
    public final MainActivity activity;
    public final ArrayList<LanguageItem> items;

    public RatingNeutralListener(AppRater rater, SharedPreferences.Editor editor) {
        this.type = 0;
        this.rater = rater;
        this.editor = editor;
        this.activity = null;
        this.items = null;
    }

    public RatingNeutralListener(MainActivity activity, ArrayList<LanguageItem> items) {
        this.type = 1;
        this.rater = null;
        this.editor = null;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                this.editor.putBoolean("dontshowagain", true);
                this.editor.commit();
                this.rater.dialog.dismiss();
                break;
            default:
                // which must be a valid index into items; a position past its end throws
                // IndexOutOfBoundsException.
                Locale locale = new Locale(this.items.get(which).code);
                Locale.setDefault(locale);
                Resources resources = this.activity.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                configuration.setLocale(locale);
                // Changes these Resources in place. The recreate below then rebuilds the views, so
                // text that is already on screen picks up the new locale.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                dialogInterface.dismiss();
                this.activity.recreate();
                break;
        }
    }
}
