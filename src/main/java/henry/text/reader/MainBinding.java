/*
 * Keeps the main screen's views as fields: the outer RelativeLayout returned as root, the default
 * bottom bar and the selection bar, the action card, and the tabs with their ViewPager2.
 */
package henry.text.reader;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_main; the views are looked up in MainActivity.onCreate.
 */
public final class MainBinding implements ViewBinding {
    public final RelativeLayout rootView;
    // bottom_tool
    public final LinearLayout defaultBar;
    // delete_conversions, shown while converted files are selected
    public final LinearLayout selectionBar;
    // open_text
    public final CardView actionButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Only stores the references, and the argument order matches the field order. Most arguments
     * differ in type, but defaultBar and selectionBar are both LinearLayout and must not be
     * swapped.
     */
    public MainBinding(RelativeLayout rootView, LinearLayout defaultBar, LinearLayout selectionBar, CardView actionButton, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.defaultBar = defaultBar;
        this.selectionBar = selectionBar;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }
}
