/*
 * Reader screen that inflates its layout, checks every required child by id and builds a
 * TextReaderBinding, failing fast with the first missing id. It then shows the open book from the
 * shared ReaderState in a ViewPager2, resets that state's search results, restores font style and
 * family preferences, and wires the text size bar, tool buttons, menu and Back handler.
 * updateSearchUi switches between the default and search toolbars based on ReaderState. An
 * AdsManager is created last and asked for consent, and its controller, once present, receives the
 * activity's start, resume, pause, stop and destroy calls.
 */
package henry.text.reader;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdsManager;
import app.ads.MenuVisibilityListener;
import app.files.TextSliderAdapter;
import app.filepicker.FilePicker;
import app.tasks.ReaderBillingHelper;

import henry.state.ReaderState;

import databinding.TextReaderBinding;

import app.model.PageHighlight;

import reader.listeners.BackPressedHandler;
import reader.listeners.MenuItemClickListener;
import reader.listeners.ReaderClickListener;
import reader.listeners.ReaderPageCallback;
import reader.listeners.ReaderSeekListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import util.ColorParser;

public class TextReaderActivity extends AppCompatActivity {

  public AdsManager adsManager;
  public TextReaderActivity activity;
  public TextReaderBinding binding;
  public boolean conversionSaved;
  public FilePicker filePicker;
  public ReaderBillingHelper progressDialog;
  /**
   * Registered with the back dispatcher in onCreate and tied to this activity's lifecycle.
   */
  public final BackPressedHandler backCallback = new BackPressedHandler(this, 1);
  /**
   * Static, so font settings are shared by every instance; fontSize starts at 14 and is not read
   * from preferences here, while style and family are reloaded on each create.
   */
  public static float fontSize = 14;
  public static int fontStyle;
  public static int fontFamily;
  /**
   * Shown as the total in the search toolbar; it is separate from ReaderState's matchCount and is
   * not assigned here.
   */
  public int matchCount;
  public TextSliderAdapter pagerAdapter;

  /**
   * Reads the shared ReaderState, so it reflects search changes only when called after them; the
   * binding must already exist.
   */
  public final void updateSearchUi() {
    if (ReaderState.getInstance().searchActive) {
      binding.defaultTools.setVisibility(View.GONE);
      binding.searchResultTools.setVisibility(View.VISIBLE);
      if (ReaderState.getInstance().foundPages.size() > 0) {
        // Shows matchCount, not the size of foundPages, as the total.
        binding.totalFound.setText(String.valueOf(matchCount));
        // foundPages is looked up with the current page index as key, autoboxed to Integer, only
        // when that index is below the map size; a missing entry throws on the field access, the
        // exception is caught and printed, and foundInPage keeps its old text.
        if (binding.viewPager.getCurrentItem() < ReaderState.getInstance().foundPages.size()) {
          try {
            int pageNumber =
                ((PageHighlight)
                        ReaderState.getInstance()
                            .foundPages
                            .get(binding.viewPager.getCurrentItem()))
                    .matchCount;
            binding.foundInPage.setText(String.valueOf(pageNumber));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } else {
      binding.defaultTools.setVisibility(View.VISIBLE);
      binding.searchResultTools.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // Inflated without a parent; the root is later cast to RelativeLayout for the binding.
    View view = getLayoutInflater().inflate(R.layout.activity_text_reader, null, false);
    // Required children are checked in layout order; missingId is reset to 0 only when all exist.
    int missingId = R.id.ad_layout;
    // break lookup skips the remaining checks and the binding, leaving missingId at the absent
    // view; e.g. a layout without R.id.menu ends with missingId equal to R.id.menu, and the
    // exception names it.
    lookup:
    {
      // ad_layout, ad_space, main_toolbar, tools, zoom_heigh and zoom_low are required but not
      // stored in the binding; the two ad views are fetched again with findViewById later.
      if (ViewBindings.findChildViewById(view, R.id.ad_layout) == null) break lookup;
      missingId = R.id.ad_space;
      if (ViewBindings.findChildViewById(view, R.id.ad_space) == null) break lookup;
      missingId = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(view, R.id.cancel);
      if (cancel == null) break lookup;
      missingId = R.id.convert;
      TextView convert = ViewBindings.findChildViewById(view, R.id.convert);
      if (convert == null) break lookup;
      missingId = R.id.defualt_tools;
      RelativeLayout defaultTools = ViewBindings.findChildViewById(view, R.id.defualt_tools);
      if (defaultTools == null) break lookup;
      missingId = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(view, R.id.file_name);
      if (fileName == null) break lookup;
      missingId = R.id.found_in_page;
      TextView foundInPage = ViewBindings.findChildViewById(view, R.id.found_in_page);
      if (foundInPage == null) break lookup;
      missingId = R.id.jump_to;
      ImageView jumpTo = ViewBindings.findChildViewById(view, R.id.jump_to);
      if (jumpTo == null) break lookup;
      missingId = R.id.layout_found_in_page;
      LinearLayout layoutFoundInPage = ViewBindings.findChildViewById(view, R.id.layout_found_in_page);
      if (layoutFoundInPage == null) break lookup;
      missingId = R.id.layout_jump_to_search;
      LinearLayout layoutJumpToSearch =
          ViewBindings.findChildViewById(view, R.id.layout_jump_to_search);
      if (layoutJumpToSearch == null) break lookup;
      missingId = R.id.main_toolbar;
      if (ViewBindings.findChildViewById(view, R.id.main_toolbar) == null) break lookup;
      missingId = R.id.menu;
      ActionMenuView menu = ViewBindings.findChildViewById(view, R.id.menu);
      if (menu == null) break lookup;
      missingId = R.id.menu_layout;
      FrameLayout menuLayout = ViewBindings.findChildViewById(view, R.id.menu_layout);
      if (menuLayout == null) break lookup;
      missingId = R.id.next_page_occurrance;
      ImageView nextPageOccurrance = ViewBindings.findChildViewById(view, R.id.next_page_occurrance);
      if (nextPageOccurrance == null) break lookup;
      missingId = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(view, R.id.page_title);
      if (pageTitle == null) break lookup;
      missingId = R.id.search_result_tools;
      LinearLayout searchResultTools = ViewBindings.findChildViewById(view, R.id.search_result_tools);
      if (searchResultTools == null) break lookup;
      missingId = R.id.text_size_bar;
      SeekBar textSizeBar = ViewBindings.findChildViewById(view, R.id.text_size_bar);
      if (textSizeBar == null) break lookup;
      missingId = R.id.tools;
      if (ViewBindings.findChildViewById(view, R.id.tools) == null) break lookup;
      missingId = R.id.total_found;
      TextView totalFound = ViewBindings.findChildViewById(view, R.id.total_found);
      if (totalFound == null) break lookup;
      missingId = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
      if (viewPager == null) break lookup;
      missingId = R.id.zoom_heigh;
      if (ViewBindings.findChildViewById(view, R.id.zoom_heigh) == null) break lookup;
      missingId = R.id.zoom_low;
      if (ViewBindings.findChildViewById(view, R.id.zoom_low) == null) break lookup;
      binding =
          new TextReaderBinding(
              (RelativeLayout) view,
              cancel,
              convert,
              defaultTools,
              fileName,
              foundInPage,
              jumpTo,
              layoutFoundInPage,
              layoutJumpToSearch,
              menu,
              menuLayout,
              nextPageOccurrance,
              pageTitle,
              searchResultTools,
              textSizeBar,
              totalFound,
              viewPager);
      missingId = 0;
    }
    if (missingId != 0) {
      // getResourceName gives the full name in package:type/entry form, so the message points at
      // the exact layout id.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    // The binding's root becomes the content view, so later findViewById calls search this same
    // tree.
    setContentView(binding.rootView);
    activity = this;
    filePicker = new FilePicker(this);

    OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
    OnBackPressedCallback callback = backCallback;
    // Passing this as owner enables the callback only while the activity is started and removes it
    // on destroy.
    dispatcher.addCallback(this, callback);

    // These are static fields, so each new reader overwrites the values seen by all instances.
    fontStyle = ColorParser.getIntPreference(activity, "font_style", 0);
    fontFamily = ColorParser.getIntPreference(activity, "font_family", 1);
    // Without content, no adapter is set, the pager stays empty, and jumpTo keeps its layout
    // visibility.
    if (ReaderState.getInstance().content != null) {
      pagerAdapter =
          new TextSliderAdapter(
              new ArrayList(ReaderState.getInstance().content.pages),
              ReaderState.getInstance().content.text);
      binding.viewPager.setAdapter(pagerAdapter);
      // One page hides jumpTo; two or more pages show it.
      if (ReaderState.getInstance().content.pages.size() > 1) {
        binding.jumpTo.setVisibility(View.VISIBLE);
      } else {
        binding.jumpTo.setVisibility(View.GONE);
      }
      // Each create starts with no highlights and search off, so results from an earlier book do
      // not carry over; ReaderState.matchCount is left as it is.
      ReaderState.getInstance().foundPages = new LinkedHashMap();
      ReaderState.getInstance().searchActive = false;
    }
    binding.viewPager.registerOnPageChangeCallback(new ReaderPageCallback(this));
    // The bar holds size - 10 (ReaderSeekListener adds 10 back); the float size is truncated.
    binding.textSizeBar.setProgress((int) fontSize - 10);
    binding.textSizeBar.setOnSeekBarChangeListener(new ReaderSeekListener(this));
    binding.jumpTo.setOnClickListener(new ReaderClickListener(this, 0));
    binding.convert.setOnClickListener(new ReaderClickListener(this, 1));
    binding.nextPageOccurrance.setOnClickListener(new ReaderClickListener(this, 2));
    binding.cancel.setOnClickListener(new ReaderClickListener(this, 3));
    // The cast relies on AppCompat's ActionMenuView returning a MenuBuilder, so the menu resource
    // can be inflated into it directly.
    MenuBuilder builder = (MenuBuilder) binding.menu.getMenu();
    getMenuInflater().inflate(R.menu.textreader_menu, builder);
    if (ReaderState.getInstance().content != null) {
      // Multi-page books hide copy and keep copy_page; a single page keeps copy and hides
      // copy_page; with no content both stay visible.
      if (ReaderState.getInstance().content.pages.size() > 1) {
        binding.menu.getMenu().findItem(R.id.copy).setVisible(false);
      } else {
        binding.menu.getMenu().findItem(R.id.copy_page).setVisible(false);
      }
    }
    binding.menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
    LinearLayout adView = findViewById(R.id.ad_layout);
    // topContainer and threadEnabled are set before requestConsent is called, so they are in place
    // when consent handling starts.
    adsManager = new AdsManager(this, adView);
    adsManager.topContainer = findViewById(R.id.ad_space);
    ActionBar bar = getSupportActionBar();
    // The bar may be null when the window has no action bar, so the listener is attached only if
    // one exists.
    if (bar != null) bar.addOnMenuVisibilityListener(new MenuVisibilityListener(adsManager));
    adsManager.threadEnabled = true;
    adsManager.requestConsent();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // controller is not set in this activity and may be null, so every lifecycle forward checks
    // both references first.
    if (adsManager != null && adsManager.controller != null) adsManager.controller.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (adsManager != null && adsManager.controller != null) adsManager.controller.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (adsManager != null && adsManager.controller != null) adsManager.controller.onResume();
  }

  @Override
  public final void onStart() {
    super.onStart();
    if (adsManager != null && adsManager.controller != null) adsManager.controller.onStart();
  }

  @Override
  public final void onStop() {
    super.onStop();
    if (adsManager != null && adsManager.controller != null) adsManager.controller.onStop();
  }
}
