/*
 * Holds direct references to the views of the text reader layout, so the activity reads them as
 * fields instead of looking them up again. The class only stores what its constructor is given and
 * exposes the outer RelativeLayout as the root. The views include the toolbar title, subtitle and
 * menu, the search-result controls, the text size SeekBar and the page ViewPager2.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for activity_text_reader; the views are looked up in TextReaderActivity.onCreate.
 */
public final class TextReaderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView cancel;
    public final TextView convert;
    // defualt_tools
    public final RelativeLayout defaultTools;
    // file_name, shown as the subtitle
    public final TextView subtitleText;
    public final TextView foundInPage;
    public final ImageView jumpTo;
    // layout_found_in_page, hidden for single-page files
    public final LinearLayout layoutFoundInPage;
    // layout_jump_to_search, hidden for single-page files
    public final LinearLayout layoutJumpToSearch;
    public final ActionMenuView menu;
    public final FrameLayout menuLayout;
    public final ImageView nextPageOccurrance;
    // page_title
    public final TextView titleText;
    public final LinearLayout searchResultTools;
    public final SeekBar textSizeBar;
    public final TextView totalFound;
    public final ViewPager2 viewPager;

    /**
     * The arguments come in alphabetical order of their parameter names, not in field order, and
     * two are renamed on the way in: fileName is stored as subtitleText and pageTitle as
     * titleText. Anyone passing arguments by position must keep this order, because many arguments
     * share a type and a swap would compile without error.
     */
    public TextReaderBinding(RelativeLayout rootView, ImageView cancel, TextView convert, RelativeLayout defaultTools, TextView fileName, TextView foundInPage, ImageView jumpTo, LinearLayout layoutFoundInPage, LinearLayout layoutJumpToSearch, ActionMenuView menu, FrameLayout menuLayout, ImageView nextPageOccurrance, TextView pageTitle, LinearLayout searchResultTools, SeekBar textSizeBar, TextView totalFound, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.convert = convert;
        this.defaultTools = defaultTools;
        this.subtitleText = fileName;
        this.foundInPage = foundInPage;
        this.jumpTo = jumpTo;
        this.layoutFoundInPage = layoutFoundInPage;
        this.layoutJumpToSearch = layoutJumpToSearch;
        this.menu = menu;
        this.menuLayout = menuLayout;
        this.nextPageOccurrance = nextPageOccurrance;
        this.titleText = pageTitle;
        this.searchResultTools = searchResultTools;
        this.textSizeBar = textSizeBar;
        this.totalFound = totalFound;
        this.viewPager = viewPager;
    }

    /**
     * Satisfies ViewBinding by returning the RelativeLayout passed first to the constructor.
     */
    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }
}
