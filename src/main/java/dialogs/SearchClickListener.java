/*
 * Reads the query, dismisses the dialog and shows a "searching" progress dialog, which is stored
 * on the reader activity so the task's follow-up can close it. The query then goes to TaskRunnable
 * type 12 through TaskRunner. The activity is reached through the callback's menuListener, not
 * through the context field.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.tasks.TaskRunnable;
import app.ui.TaskRunner;

import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import reader.listeners.FontChangeCallback;

import util.ColorParser;

/**
 * Search button of the search_text dialog: the query runs as TaskRunnable 12 behind a progress
 * dialog that the task's follow-up closes.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final EditText input;
    public final FontChangeCallback callback;
    public final Dialog dialog;
    public final Context context;

    public SearchClickListener(EditText input, FontChangeCallback callback, Dialog dialog, Context context) {
        this.input = input;
        this.callback = callback;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The text is passed on as typed; an empty query is not checked here and reaches the task
        // unchanged.
        String query = this.input.getText().toString();
        this.dialog.dismiss();
        TextReaderActivity activity = this.callback.menuListener.activity;
        activity.progressDialog = ColorParser.showProgressDialog(activity, activity.getString(R.string.searching));
        TaskRunner.execute(new TaskRunnable(activity, query, 12, 0), null);
    }
}
