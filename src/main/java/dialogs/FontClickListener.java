/*
 * Saves one font choice per click. The code picks the preference key and value, the value is
 * written into the SharedPreferences file named after the app package, then the dialog is closed
 * and the callback reloads the font. apply writes to disk in the background, but the in-memory
 * preferences already hold the new value when applyFont runs.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import options.FontChangeListener;

/**
 * Radio buttons of the font dialogs. Codes 0-2 are families (monospace, system default,
 * sans serif), stored as font_family 1, 0, 2; codes 3-6 are styles (regular, bold, italic,
 * bold italic), stored as font_style 0-3.
 */
public final class FontClickListener implements View.OnClickListener {
    public final Context context;
    public final FontChangeListener callback;
    public final Dialog dialog;
    public final int code;

    public FontClickListener(Context context, FontChangeListener callback, Dialog dialog, int code) {
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        // Starts as the style key, so only the three family cases need to replace it.
        String key = "font_style";
        int value;
        switch (this.code) {
            case 0:
                key = "font_family";
                value = 1;
                break;
            case 1:
                key = "font_family";
                value = 0;
                break;
            case 2:
                key = "font_family";
                value = 2;
                break;
            default:
                // Any code above 2 becomes a style, for example code 5 stores font_style 2
                // (italic) and code 3 stores 0 (regular).
                value = this.code - 3;
                break;
        }
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        this.dialog.dismiss();
        this.callback.applyFont();
    }
}
