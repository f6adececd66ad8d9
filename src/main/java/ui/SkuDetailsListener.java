package ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the two file list fragments: type 4 is fragment_text_files (a LinearLayout
 * loading view), type 3 is fragment_converted_file (a ProgressBar loading view).
 */
public final class SkuDetailsListener implements ViewBinding {
    public final RelativeLayout rootView;
    public final View loadingView;
    public final TextView noFilesText;
    public final RecyclerView recycler;

    /**
     * loadingView is typed as View because type 4 passes a LinearLayout and type 3 a ProgressBar.
     */
    public SkuDetailsListener(RelativeLayout rootView, View loadingView, TextView noFilesText, RecyclerView recycler, int type) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.noFilesText = noFilesText;
        this.recycler = recycler;
    }

    @Override
    public final RelativeLayout getRoot() {
        // This RelativeLayout is what the fragment sets as its content view.
        return this.rootView;
    }
}
