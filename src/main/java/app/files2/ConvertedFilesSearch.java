/*
 * Implements PendingTask for the converted files screen: filter rebuilds the adapter's items from
 * the fragment's full files list and redraws the recycler.
 */
package app.files2;

import app.files.ConvertedFilesAdapter;

import app.model.ConvertedFileItem;

import reader.listeners.PendingTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filters the fragment's converted files by a case-insensitive substring match on name, date or
 * path.
 */
public final class ConvertedFilesSearch implements PendingTask {
    /**
     * Its files and adapter are read on every call, so results follow the latest delivered list.
     */
    public final ConvertedFilesFragment fragment;

    public ConvertedFilesSearch(ConvertedFilesFragment convertedFilesFragment) {
        this.fragment = convertedFilesFragment;
    }

    @Override
    public void filter(String query) {
        // Before the first list arrives there is no adapter, and the call does nothing.
        if (this.fragment.adapter != null) {
            ArrayList arrayList = new ArrayList();
            // A null field, a null query or an element of another type throws and ends the scan;
            // items matched before that point are still shown, and a null query shows none.
            try {
                Iterator it = this.fragment.files.iterator();
                while (it.hasNext()) {
                    ConvertedFileItem convertedFileItem = (ConvertedFileItem) it.next();
                    String name = convertedFileItem.fileName;
                    String date = convertedFileItem.date;
                    String path = convertedFileItem.path;
                    // The query and each field are lowercased, so "PDF" matches "report.pdf"; an
                    // empty query matches every item.
                    if (name.toLowerCase().contains(query.toLowerCase()) || date.toLowerCase().contains(query.toLowerCase()) || path.toLowerCase().contains(query.toLowerCase())) {
                        arrayList.add(convertedFileItem);
                    }
                }
            } catch (Exception unused) {
            }
            ConvertedFilesAdapter convertedFilesAdapter = this.fragment.adapter;
            if (convertedFilesAdapter != null) {
                // The adapter gets a new list and every row is redrawn.
                convertedFilesAdapter.items = new ArrayList(arrayList);
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
