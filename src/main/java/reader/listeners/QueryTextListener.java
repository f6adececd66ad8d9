/*
 * Forwards the search text to the filter of MainActivity's pending task, both on every change and
 * on submit, and does nothing when no task is pending.
 */
package reader.listeners;

import androidx.appcompat.widget.SearchView;

import henry.text.reader.MainActivity;

public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public QueryTextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        PendingTask task = this.activity.pendingTask;
        if (task != null) {
            task.filter(newText);
            // Returning false leaves the SearchView's default handling in place, both here and on
            // submit.
            return false;
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        PendingTask task = this.activity.pendingTask;
        if (task != null) {
            task.filter(query);
            return false;
        }
        return false;
    }
}
