/*
 * Implements PendingTask for the text files screen: filter rebuilds the adapter's items from the
 * fragment's full files list and redraws them.
 */
package app.files2;

import app.files.TextFilesAdapter;

import app.model.TextFileItem;

import reader.listeners.PendingTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filters text files by a case-insensitive substring match on title, name or path.
 */
public final class TextFilesSearch implements PendingTask {
    public final TextFilesFragment fragment;

    public TextFilesSearch(TextFilesFragment textFilesFragment) {
        this.fragment = textFilesFragment;
    }

    @Override
    public void filter(String query) {
        // Does nothing until the first list has created the adapter.
        if (this.fragment.adapter != null) {
            ArrayList arrayList = new ArrayList();
            try {
                Iterator it = this.fragment.files.iterator();
                while (it.hasNext()) {
                    TextFileItem textFileItem = (TextFileItem) it.next();
                    // Title and name both read fileName, so in practice the match is on file name
                    // or path.
                    String title = textFileItem.fileName;
                    String name = textFileItem.fileName;
                    String path = textFileItem.path;
                    // A null title, name or path throws; the catch keeps the partial results.
                    if (title.toLowerCase().contains(query.toLowerCase()) || name.toLowerCase().contains(query.toLowerCase()) || path.toLowerCase().contains(query.toLowerCase())) {
                        arrayList.add(textFileItem);
                    }
                }
            } catch (Exception unused) {
            }
            TextFilesAdapter textFilesAdapter = this.fragment.adapter;
            if (textFilesAdapter != null) {
                // Example: the query "" keeps every item, since every string contains the empty
                // string; the adapter then gets a new list and redraws all rows.
                textFilesAdapter.items = new ArrayList(arrayList);
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
