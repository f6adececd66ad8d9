/*
 * Observer used by both fragments and selected by kind. For list kinds, updateFiles stores the
 * list on the fragment and hides the loading view. It creates the adapter on the first list, with
 * the fragment's search filters and a LinearLayoutManager, or swaps the adapter's items on later
 * lists. When the list is empty it shows the empty text and sets the static noFilesFound flag.
 * Each branch casts the fragment, so the fragment must match the kind: 0 and 1 need
 * TextFilesFragment, any other kind ConvertedFilesFragment.
 */
package app.files2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import henry.text.reader.MainActivity;

import app.files.TextFilesAdapter;

import app.files.ConvertedFilesAdapter;

import java.util.ArrayList;

/**
 * Observer selected by kind: 0 takes the text file list, 1 takes the text loading flag, and any
 * other value takes the converted file list.
 */
public final class FileListObserver implements Observer {
    /**
     * TextFilesFragment uses 0 and 1; ConvertedFilesFragment uses 2.
     */
    public final int kind;
    /**
     * Cast on each call to the fragment class that the kind implies.
     */
    public final Fragment fragment;

    public FileListObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * onChanged calls this only for kinds other than 1; kind 0 takes the text branch and every
     * other kind the converted branch.
     */
    public void updateFiles(ArrayList arrayList) {
        switch (this.kind) {
            case 0:
                // A null list is ignored, and the screen keeps its previous state.
                if (arrayList != null) {
                    TextFilesFragment textFilesFragment = (TextFilesFragment) this.fragment;
                    textFilesFragment.files = arrayList;
                    textFilesFragment.binding.loadingView.setVisibility(View.GONE);
                    TextFilesAdapter textFilesAdapter = textFilesFragment.adapter;
                    if (textFilesAdapter == null) {
                        // The first list creates the adapter with this list; later lists only
                        // replace its items.
                        TextFilesAdapter textFilesAdapter2 = new TextFilesAdapter(textFilesFragment.getActivity(), arrayList);
                        textFilesFragment.adapter = textFilesAdapter2;
                        // Both search filters are handed to the adapter.
                        textFilesAdapter2.searchFilter = textFilesFragment.searchFilter;
                        textFilesAdapter2.altSearchFilter = textFilesFragment.altSearchFilter;
                        textFilesFragment.binding.recycler.setAdapter(textFilesAdapter2);
                        textFilesFragment.binding.recycler.setLayoutManager(new LinearLayoutManager(textFilesFragment.getActivity()));
                    } else {
                        textFilesAdapter.items = arrayList;
                        // Redraws every row.
                        textFilesAdapter.notifyDataSetChanged();
                    }
                    // Example: an empty list shows the no-files text and sets
                    // TextFilesFragment.noFilesFound to true, while a list with one item hides the
                    // text and sets it to false.
                    if (arrayList.size() < 1) {
                        textFilesFragment.binding.noFilesText.setVisibility(View.VISIBLE);
                        TextFilesFragment.noFilesFound = true;
                    } else {
                        textFilesFragment.binding.noFilesText.setVisibility(View.GONE);
                        TextFilesFragment.noFilesFound = false;
                    }
                    // Only the text branch refreshes the menu here; the converted branch leaves
                    // that to ConvertedFilesFragment.onResume.
                    if (textFilesFragment.getActivity() != null && (textFilesFragment.getActivity() instanceof MainActivity)) {
                        ((MainActivity) textFilesFragment.getActivity()).updateMenuVisibility();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (arrayList != null) {
                    ConvertedFilesFragment convertedFilesFragment = (ConvertedFilesFragment) this.fragment;
                    convertedFilesFragment.files = arrayList;
                    // The loading view is hidden on every non-null list, including the empty list
                    // seeded before loading.
                    convertedFilesFragment.binding.loadingView.setVisibility(View.GONE);
                    ConvertedFilesAdapter convertedFilesAdapter = convertedFilesFragment.adapter;
                    if (convertedFilesAdapter == null) {
                        ConvertedFilesAdapter convertedFilesAdapter2 = new ConvertedFilesAdapter(convertedFilesFragment.getActivity(), arrayList);
                        convertedFilesFragment.adapter = convertedFilesAdapter2;
                        convertedFilesAdapter2.searchFilter = convertedFilesFragment.searchFilter;
                        convertedFilesFragment.binding.recycler.setAdapter(convertedFilesAdapter2);
                        convertedFilesFragment.binding.recycler.setLayoutManager(new LinearLayoutManager(convertedFilesFragment.getActivity()));
                    } else {
                        convertedFilesAdapter.items = arrayList;
                        convertedFilesAdapter.notifyDataSetChanged();
                    }
                    // Same empty check as the text branch, applied to ConvertedFilesFragment's own
                    // static flag.
                    if (arrayList.isEmpty()) {
                        convertedFilesFragment.binding.noFilesText.setVisibility(View.VISIBLE);
                        ConvertedFilesFragment.noFilesFound = true;
                        return;
                    } else {
                        convertedFilesFragment.binding.noFilesText.setVisibility(View.GONE);
                        ConvertedFilesFragment.noFilesFound = false;
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Dispatches by kind: list kinds expect an ArrayList and kind 1 a Boolean, so any other value
     * type throws ClassCastException.
     */
    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                updateFiles((ArrayList) obj);
                return;
            // A null flag would throw on unboxing; TextFilesFragment seeds it with false before
            // observing.
            case 1:
                // The loading flag shows the loading layout and hides the list while true, and
                // does the reverse when false.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Fragment fragment = this.fragment;
                if (booleanValue) {
                    ((TextFilesFragment) fragment).binding.loadingView.setVisibility(View.VISIBLE);
                    ((TextFilesFragment) fragment).binding.recycler.setVisibility(View.GONE);
                    return;
                } else {
                    ((TextFilesFragment) fragment).binding.loadingView.setVisibility(View.GONE);
                    ((TextFilesFragment) fragment).binding.recycler.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                updateFiles((ArrayList) obj);
                return;
        }
    }
}
