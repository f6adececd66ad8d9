/*
 * Fragment that lists converted files from the activity-scoped ConversionViewModel. onCreateView
 * inflates the layout and looks up its progress bar, empty-text view and recycler. It seeds the
 * convertedFiles LiveData with an empty list when absent, observes it through FileListObserver
 * kind 2, which builds or refreshes the adapter, and then asks the view model to load. It also
 * stores ConvertedFilesSearch instances in MainActivity's selectAllPanel, cancelSelectionPanel and
 * pendingTask fields. onResume loads again and, when the "conversion_update" preference is set,
 * loads once more and clears it.
 */
package app.files2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import henry.text.reader.MainActivity;
import henry.text.reader.R;

import ui.SkuDetailsListener;

import app.files.ConvertedFilesAdapter;

import viewmodel.ConversionViewModel;

import java.util.ArrayList;

public class ConvertedFilesFragment extends Fragment {
    /**
     * Set in onCreateView; FileListObserver reads its loadingView, noFilesText and recycler.
     */
    public SkuDetailsListener binding;
    /**
     * Full unfiltered list, replaced by FileListObserver on each non-null emission;
     * ConvertedFilesSearch scans this list while the adapter holds the filtered copy.
     */
    public ArrayList files = new ArrayList<>();
    /**
     * Handed to the adapter when FileListObserver creates it.
     */
    public final ConvertedFilesSearch searchFilter = new ConvertedFilesSearch(this);
    public ConversionViewModel viewModel;
    /**
     * Static, so shared by every instance; true when the last list delivered was empty.
     */
    public static boolean noFilesFound;
    /**
     * Null until the first list arrives, and while it is null a search does nothing.
     */
    public ConvertedFilesAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Both argument values are read and discarded.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_converted_file, viewGroup, false);
        // Tracks the view being looked up, so the exception below names the first one not found.
        int missingId = R.id.loading_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loading_progress);
        if (progressBar != null) {
            missingId = R.id.no_text_file_found;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.no_text_file_found);
            if (textView != null) {
                missingId = R.id.rv_converted_files;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_converted_files);
                if (recyclerView != null) {
                    // The root must be a RelativeLayout or the cast throws.
                    this.binding = new SkuDetailsListener((RelativeLayout) inflate, progressBar, textView, recyclerView, 3);
                    if (getActivity() != null) {
                        // Scoped to the activity, so this is the same ConversionViewModel instance
                        // that TextFilesFragment gets in the same activity.
                        ConversionViewModel conversionViewModel = new ViewModelProvider(getActivity()).get(ConversionViewModel.class);
                        this.viewModel = conversionViewModel;
                        // Seeded with an empty list: on observe the observer receives it, hides
                        // the progress bar and shows the empty text until loading delivers real
                        // files.
                        if (conversionViewModel.convertedFiles == null) {
                            conversionViewModel.convertedFiles = new MutableLiveData<>();
                            ArrayList arrayList = new ArrayList<>();
                            conversionViewModel.convertedFiles.setValue(arrayList);
                        }
                        // Observes with this view's lifecycle, so the observer ends with the view.
                        conversionViewModel.convertedFiles.observe(getViewLifecycleOwner(), new FileListObserver(this, 2));
                        // The loaded list reaches the observer through convertedFiles.
                        this.viewModel.loadConvertedFiles(getActivity());
                    }
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).selectAllPanel = new ConvertedFilesSearch(this);
                    }
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).cancelSelectionPanel = new ConvertedFilesSearch(this);
                    }
                    return binding.getRoot();
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversionViewModel conversionViewModel = this.viewModel;
        // Runs on every resume, so returning to this screen refreshes the list.
        if (conversionViewModel != null && getActivity() != null) {
            conversionViewModel.loadConvertedFiles(getActivity());
        }
        if (getActivity() != null) {
            Context context = getActivity();
            // The flag lives in the preferences file named after the package; when true the list
            // is loaded a second time and the flag is reset to false with an asynchronous apply,
            // so later resumes skip this step until it is set again.
            if (context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("conversion_update", false)) {
                if (this.viewModel != null) {
                    this.viewModel.loadConvertedFiles(getContext());
                }
                Context context2 = getActivity();
                SharedPreferences.Editor edit = context2.getSharedPreferences(context2.getPackageName(), Context.MODE_PRIVATE).edit();
                edit.putBoolean("conversion_update", false);
                edit.apply();
            }
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).pendingTask = new ConvertedFilesSearch(this);
        }
        if (getActivity() != null && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).updateMenuVisibility();
        }
    }
}
