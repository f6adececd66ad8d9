/*
 * Fragment that lists text files from the activity-scoped ConversionViewModel. onCreateView
 * inflates the layout and looks up the finding-files layout, the empty-text view and the recycler.
 * It seeds textFiles with an empty list and loadingTextFiles with false when they are absent,
 * observes them with FileListObserver kinds 0 and 1, and then asks the view model to load. The
 * list observer builds or refreshes the adapter, and the flag observer swaps the loading layout
 * and the list. onResume only makes a TextFilesSearch the activity's pending task and refreshes
 * the menu; unlike ConvertedFilesFragment, it does not reload.
 */
package app.files2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import app.files.TextFilesAdapter;

import viewmodel.ConversionViewModel;

import java.util.ArrayList;

public class TextFilesFragment extends Fragment {
    public SkuDetailsListener binding;
    /**
     * Null until the first list is delivered; searches return early until then because the adapter
     * is also unset.
     */
    public ArrayList files;
    /**
     * Two separate search objects; FileListObserver gives them to the adapter as searchFilter and
     * altSearchFilter.
     */
    public final TextFilesSearch searchFilter = new TextFilesSearch(this);
    public final TextFilesSearch altSearchFilter = new TextFilesSearch(this);
    public ConversionViewModel viewModel;
    /**
     * Static and shared by every instance; FileListObserver sets it from whether the last list was
     * empty.
     */
    public static boolean noFilesFound;
    /**
     * Null until the first list arrives.
     */
    public TextFilesAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_text_files, viewGroup, false);
        // Tracks the view being looked up, so the exception names the first one not found.
        int missingId = R.id.layout_finding_files;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_finding_files);
        if (linearLayout != null) {
            missingId = R.id.no_text_file_found;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.no_text_file_found);
            if (textView != null) {
                missingId = R.id.rv_txt_files;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_txt_files);
                if (recyclerView != null) {
                    // Here the loading view is the finding-files LinearLayout; the root must be a
                    // RelativeLayout or the cast throws.
                    this.binding = new SkuDetailsListener((RelativeLayout) inflate, linearLayout, textView, recyclerView, 4);
                    if (getActivity() != null) {
                        // Same activity-scoped instance as in ConvertedFilesFragment, so the text
                        // list and the converted list live in one object.
                        ConversionViewModel conversionViewModel = new ViewModelProvider(getActivity()).get(ConversionViewModel.class);
                        this.viewModel = conversionViewModel;
                        // Seeded with an empty list, which the observer shows as no files until
                        // loading delivers real ones.
                        if (conversionViewModel.textFiles == null) {
                            conversionViewModel.textFiles = new MutableLiveData<>();
                            ArrayList arrayList = new ArrayList<>();
                            conversionViewModel.textFiles.setValue(arrayList);
                        }
                        conversionViewModel.textFiles.observe(getViewLifecycleOwner(), new FileListObserver(this, 0));
                        // Defaults loadingTextFiles to false so the list is shown at first.
                        if (conversionViewModel.loadingTextFiles == null) {
                            MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
                            conversionViewModel.loadingTextFiles = mutableLiveData;
                            mutableLiveData.setValue(Boolean.FALSE);
                        }
                        // Both observers are tied to this view's lifecycle, so they end with it.
                        conversionViewModel.loadingTextFiles.observe(getViewLifecycleOwner(), new FileListObserver(this, 1));
                        if (getActivity() != null) {
                            // The loaded list and the flag changes arrive through the two
                            // observers.
                            this.viewModel.loadTextFiles(getActivity());
                        }
                    }
                    return binding.getRoot();
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cast without a type check, so the host must be MainActivity; each resume replaces the
        // pending task with a new search bound to this fragment.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).pendingTask = new TextFilesSearch(this);
        }
        if (getActivity() != null && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).updateMenuVisibility();
        }
    }
}
