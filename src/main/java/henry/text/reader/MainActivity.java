/*
 * Serves as the app's main screen. onCreate checks and binds the layout, points XML stream factory
 * lookups at the Aalto implementations, sends any launching intent to handleIntent, and wires a
 * two-page pager with tabs, back handling, ads and a launch-counting rating prompt. It also points
 * the static ConversionViewModel.callbacks at the new instance, and onDestroy lets go of it only
 * if no newer instance has taken over. The options menu switches between selection actions and
 * general actions. An incoming intent's first URI goes to a background pick step; loadFile checks
 * that a URI opens and is small enough before a reading task runs, and the two read methods turn a
 * path or URI into a BookContent of the full text plus pages.
 */
package henry.text.reader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.files.ConvertedFilesAdapter;
import app.files.MainPagerAdapter;

import app.ads.AdsManager;
import app.ads.MenuVisibilityListener;

import app.ui.BackgroundRunner;
import app.ui.ConversionCallbacks;
import app.ui.TaskRunner;

import henry.text.reader.MainBinding;
import henry.app.money.GoogleInAppBillingActivity;

import app.files2.ConvertedFilesFragment;
import app.files2.ConvertedFilesSearch;
import app.files2.TextFilesFragment;

import reader.listeners.ActionClickListener;
import reader.listeners.ActivityActionRunnable;
import reader.listeners.ActivityBoundCallback;
import reader.listeners.ActivityBoundListener;
import reader.listeners.BackPressedHandler;
import reader.listeners.DismissClickListener;
import reader.listeners.FileListCallback;
import reader.listeners.FilePickCallback;
import reader.listeners.OpenFileCallback;
import reader.listeners.PageSelectCallback;
import reader.listeners.PendingTask;
import reader.listeners.QueryTextListener;
import reader.listeners.SearchMenuListener;
import reader.listeners.TabConfigurator;
import reader.listeners.TabSelectListener;

import app.model.BookContent;
import app.model.ConvertedFileItem;

import app.filepicker.FilePicker;

import rating.AppRater;
import rating.LanguageItem;
import rating.RatingImageClickListener;
import rating.RatingNeutralListener;
import rating.RatingPositiveListener;

import app.tasks.ReaderBillingHelper;
import app.tasks.TaskRunnable;

import util.ColorParser;

import viewmodel.ConversionViewModel;

/**
 * Most fields are public, so listeners built with this activity as their argument can read and
 * change them directly.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Assigned 0 by the static initializer below rather than inline.
     */
    public static final int INITIAL_TAB;
    public MainBinding binding;
    /**
     * Refers to this same instance and is set in onCreate; code that runs before that assignment
     * would see null.
     */
    public MainActivity activity;
    public SearchView searchView;
    public MenuItem searchMenuItem;
    public FilePicker filePicker;
    public ConversionViewModel viewModel;
    public AdsManager adsManager;
    public AppRater apprater;
    public PendingTask pendingTask;
    /**
     * Neither panel is assigned in this class; the cancel_selection and select_all menu actions
     * skip their work while these are still null.
     */
    public ConvertedFilesSearch selectAllPanel;
    public ConvertedFilesSearch cancelSelectionPanel;
    public boolean conversionSaved;
    /**
     * Cleared before each file-reading task starts in loadFile, so a value from an earlier read
     * does not carry over.
     */
    public boolean outOfMemory = false;

    /**
     * Built when the instance is constructed, but it only takes effect once onCreate registers it
     * with the back-pressed dispatcher.
     */
    public final BackPressedHandler backPressedCallback = new BackPressedHandler(this, 0);

    static {
        INITIAL_TAB = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView or the window will not accept it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflating with a null parent and false means the root view is returned detached, and
        // setContentView attaches it later.
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_main, null, false);
        // bind the layout's views, remembering the first required one that is missing
        int missingId;
        MainBinding mainBinding = null;
        // A labeled block acts as a chain of required-view checks: missingId always holds the ID
        // being checked, so after any break it names the first view that was absent and
        // mainBinding stays null.
        bind:
        {
            // ad_layout, ad_space and main_toolbar are checked here but not passed to MainBinding;
            // they are looked up again later with findViewById.
            missingId = R.id.ad_layout;
            if (ViewBindings.findChildViewById(view, R.id.ad_layout) == null) {
                break bind;
            }
            missingId = R.id.ad_space;
            if (ViewBindings.findChildViewById(view, R.id.ad_space) == null) {
                break bind;
            }
            missingId = R.id.bottom_tool;
            LinearLayout bottomTool = ViewBindings.findChildViewById(view, R.id.bottom_tool);
            if (bottomTool == null) {
                break bind;
            }
            missingId = R.id.delete_conversions;
            LinearLayout deleteConversions = ViewBindings.findChildViewById(view, R.id.delete_conversions);
            if (deleteConversions == null) {
                break bind;
            }
            missingId = R.id.main_toolbar;
            if (ViewBindings.findChildViewById(view, R.id.main_toolbar) == null) {
                break bind;
            }
            missingId = R.id.open_text;
            CardView openText = ViewBindings.findChildViewById(view, R.id.open_text);
            if (openText == null) {
                break bind;
            }
            missingId = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout == null) {
                break bind;
            }
            missingId = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
            if (viewPager == null) {
                break bind;
            }
            mainBinding = new MainBinding((RelativeLayout) view, bottomTool, deleteConversions, openText, tabLayout, viewPager);
        }
        if (mainBinding == null) {
            // Fails fast with the resource name, for example a layout without view_pager would
            // throw with that ID's full resource name, rather than failing later on a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        this.binding = mainBinding;
        RelativeLayout root = (RelativeLayout) view;
        setContentView(root);
        // These properties must be set before any XML stream factory is first looked up; both the
        // prefixed keys and the standard javax keys name the same three Aalto classes.
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        activity = this;
        // Scoped to this activity, so the same view model comes back after a configuration change.
        viewModel = new ViewModelProvider(this).get(ConversionViewModel.class);
        filePicker = new FilePicker(this);
        // This runs before the pager adapter and the shared callbacks are set up, so the file
        // handling it starts must not count on those being ready yet.
        if (getIntent() != null) {
            Intent intent = getIntent();
            // handle text files with intent filters
            handleIntent(intent);
        }
        // a PagerAdapter is required to provide pages to the ViewPager
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this);
        this.binding.viewPager.setAdapter(pagerAdapter);
        // The tab listener is added before the mediator attaches, so it is in place when the
        // mediator creates the tabs.
        this.binding.tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        // Attach the TabLayout and ViewPager2 after setting the adapter
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new TabConfigurator()).attach();
        // Initialize BackPressedCallback
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // create callbacks for various stages of the conversion process
        if (ConversionViewModel.callbacks == null) {
            // The callbacks are static and created only once per process; each later onCreate
            // reuses the same object and only rewires its three holders below.
            ConversionViewModel.callbacks = new ConversionCallbacks();
        }
        ConversionCallbacks callbacks = ConversionViewModel.callbacks;
        // Overwriting these holders moves the callbacks to the newest activity; onDestroy clears
        // them again only when listener still points at the instance being destroyed.
        callbacks.activityHolder = new ActivityBoundCallback(this);
        callbacks.listCallback = new ActivityBoundListener(this);
        callbacks.listener = new FileListCallback(this);

        // register callbacks for page changes
        this.binding.viewPager.registerOnPageChangeCallback(new PageSelectCallback());

        // set up Toolbar
        try {
            // A failure here is only logged; the activity then has no support action bar, which
            // the null check on getSupportActionBar below covers.
            setSupportActionBar(findViewById(R.id.main_toolbar));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // add click listeners for controls
        this.binding.actionButton.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.selectionBar.setOnClickListener(new ActionClickListener(this, 1));

        // The ad container is found by ID because the binding does not keep it.
        this.adsManager = new AdsManager(this, (LinearLayout) findViewById(R.id.ad_layout));
        this.adsManager.bottomContainer = (LinearLayout) findViewById(R.id.ad_space);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.addOnMenuVisibilityListener(new MenuVisibilityListener(this.adsManager));
        }
        // The flag is set before loadAds, which is called right after it.
        this.adsManager.threadEnabled = true;
        this.adsManager.loadAds();

        // count launches and ask for a rating once the thresholds are reached
        if (this.apprater == null) {
            // result stays null when the "dontshowagain" preference is set, so apprater stays null
            // and this whole block runs again on the next onCreate.
            AppRater result = null;
            AppRater newRater = new AppRater(this);
            newRater.daysUntilPrompt = 1;
            newRater.launchesUntilPrompt = 2;
            AppRater.appName = getString(R.string.app_name).toLowerCase(Locale.getDefault());
            // The preferences come from AppRater.hostActivity, a static field read here, not from
            // this instance directly.
            SharedPreferences sharedPreferences = AppRater.hostActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
            if (!sharedPreferences.getBoolean("dontshowagain", false)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Each onCreate that reaches this point counts as a launch, so a new activity
                // instance, such as one made after rotation, also raises the count.
                long launchCount = sharedPreferences.getLong("launch_count", 0L) + 1L;
                editor.putLong("launch_count", launchCount);
                // A stored value of 0 means no first launch has been saved yet, so the current
                // time is stored and used for this run.
                Long firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0L);
                if (firstLaunch.longValue() == 0L) {
                    firstLaunch = System.currentTimeMillis();
                    editor.putLong("date_firstlaunch", firstLaunch);
                }
                // With launchesUntilPrompt 2 and daysUntilPrompt 1, the prompt first shows on the
                // second or a later launch once 1*24*60*60*1000 = 86,400,000 ms have passed since
                // the first launch; after that it matches on every later launch while the flag
                // stays false.
                if (launchCount >= newRater.launchesUntilPrompt && System.currentTimeMillis()
                        >= firstLaunch + newRater.daysUntilPrompt * 24 * 60 * 60 * 1000) {
                    Activity raterActivity = AppRater.hostActivity;
                    ImageView ratingImage = new ImageView(raterActivity);
                    ratingImage.setImageResource(R.drawable.rating);
                    AlertDialog.Builder builder = new AlertDialog.Builder(raterActivity);
                    builder.setView(ratingImage);
                    builder.setMessage("\n" + raterActivity.getString(R.string.rate_message_one)
                            + " " + AppRater.appName + " , "
                            + raterActivity.getString(R.string.rate_message_two) + "\n\n"
                            + raterActivity.getString(R.string.rate_message_three));
                    builder.setTitle(raterActivity.getResources().getString(R.string.rate_app));
                    builder.setNegativeButton(raterActivity.getResources()
                            .getString(R.string.no_thanks), new DismissClickListener(0));
                    builder.setNeutralButton(raterActivity.getResources()
                            .getString(R.string.dontask), new RatingNeutralListener(newRater, editor));
                    // The leading spaces are part of the button label text.
                    builder.setPositiveButton("          "
                            + raterActivity.getResources().getString(R.string.rate),
                            new RatingPositiveListener(newRater, 0, raterActivity, editor));
                    newRater.dialog = builder.create();
                    // The dialog is only shown if the host activity is not already destroyed, to
                    // avoid showing a window on a dead activity.
                    if (!raterActivity.isDestroyed()) newRater.dialog.show();
                    // The image click listener is attached after the dialog is created and gets
                    // the same editor as the buttons.
                    ratingImage.setOnClickListener(new RatingImageClickListener(newRater, raterActivity, editor));
                }
                // commit writes the launch count and first-launch time synchronously before
                // onCreate goes on.
                editor.commit();
                result = newRater;
            }
            this.apprater = result;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        this.searchMenuItem = menu.findItem(R.id.search_bar);
        // The action view is cast to the AppCompat SearchView, so the menu resource must declare
        // that class for search_bar.
        this.searchView = (SearchView) this.searchMenuItem.getActionView();
        this.searchMenuItem.setOnActionExpandListener(new SearchMenuListener(this));
        // Handle search query text change
        this.searchView.setOnQueryTextListener(new QueryTextListener(this));
        // Switch menu items according to selection state
        if (ConversionViewModel.callbacks.selecting) {
            menu.findItem(R.id.cancel_selection).setVisible(true);
            menu.findItem(R.id.select_all).setVisible(true);
            menu.findItem(R.id.search_bar).setVisible(false);
            menu.findItem(R.id.reload_list).setVisible(false);
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_contact_us).setVisible(false);
            menu.findItem(R.id.action_exit).setVisible(false);
            menu.findItem(R.id.action_language).setVisible(false);
            menu.findItem(R.id.action_rate_us).setVisible(false);
            menu.findItem(R.id.action_privacy_policy).setVisible(false);
            menu.findItem(R.id.action_more_apps).setVisible(false);
            // While items are being selected, only cancel_selection and select_all stay visible;
            // search, reload and every general action are hidden.
            menu.findItem(R.id.action_remove_ads).setVisible(false);
        } else {
            menu.findItem(R.id.cancel_selection).setVisible(false);
            menu.findItem(R.id.select_all).setVisible(false);
            // Outside selection, search is turned on here only for the second page;
            // updateMenuVisibility decides it later based on whether each page has files.
            if (this.binding.viewPager.getCurrentItem() == 1) {
                menu.findItem(R.id.search_bar).setVisible(true);
            }
            menu.findItem(R.id.action_share).setVisible(true);
            menu.findItem(R.id.action_contact_us).setVisible(true);
            menu.findItem(R.id.action_exit).setVisible(true);
            menu.findItem(R.id.action_language).setVisible(true);
            menu.findItem(R.id.action_rate_us).setVisible(true);
            menu.findItem(R.id.action_privacy_policy).setVisible(true);
            menu.findItem(R.id.action_more_apps).setVisible(true);
            // The remove-ads entry follows GoogleInAppBillingActivity.shouldShowAds, so it is
            // shown only while that returns true.
            menu.findItem(R.id.action_remove_ads).setVisible(GoogleInAppBillingActivity.shouldShowAds(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Updates the visibility of the menu item based on the selected page and file existence
     */
    public final void updateMenuVisibility() {
        // Does nothing until onCreateOptionsMenu has stored the search item.
        if (this.searchMenuItem != null) {
            // Page 0 follows the text-files list's empty flag, and any other page follows the
            // converted-files flag; search is hidden when the shown page has no files.
            if (this.binding.viewPager.getCurrentItem() == 0) {
                if (!TextFilesFragment.noFilesFound) {
                    this.searchMenuItem.setVisible(true);
                } else {
                    this.searchMenuItem.setVisible(false);
                }
            } else if (!ConvertedFilesFragment.noFilesFound) {
                this.searchMenuItem.setVisible(true);
            } else {
                this.searchMenuItem.setVisible(false);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Handle menu actions based on selection
        if (itemId == R.id.cancel_selection) {
            ConvertedFilesSearch convertedFilesSearch = this.cancelSelectionPanel;
            if (convertedFilesSearch != null) {
                ConversionCallbacks callbacks = ConversionViewModel.callbacks;
                if (callbacks != null) {
                    // Clears the shared selection and then redraws the converted-files list
                    // through the panel's fragment adapter. There is no return here, so control
                    // runs through the later checks, none of which match, and ends at the
                    // superclass call.
                    callbacks.clearSelection();
                    ConvertedFilesAdapter convertedFilesAdapter = convertedFilesSearch.fragment.adapter;
                    if (convertedFilesAdapter != null) {
                        convertedFilesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (itemId == R.id.select_all) {
            ConvertedFilesSearch convertedFilesSearch2 = this.selectAllPanel;
            if (convertedFilesSearch2 != null) {
                ConvertedFilesFragment convertedFilesFragment = convertedFilesSearch2.fragment;
                ConvertedFilesAdapter convertedFilesAdapter2 = convertedFilesFragment.adapter;
                if (convertedFilesAdapter2 != null) {
                    List<ConvertedFileItem> list = convertedFilesAdapter2.items;
                    if (list != null) {
                        for (ConvertedFileItem convertedFileItem : list) {
                            // Every item in the adapter's list is marked selected by its path; the
                            // list is redrawn once after the loop rather than once per item.
                            ConversionViewModel.callbacks.setSelected(convertedFileItem.path, convertedFileItem, true, null);
                        }
                    }
                    convertedFilesFragment.adapter.notifyDataSetChanged();
                }
            }
        }
        if (itemId == R.id.reload_list) {
            // Reloads only the list for the current page: page 0 reloads text files and page 1
            // reloads converted files. Like the two selection cases above, this also ends at the
            // superclass call.
            if (this.binding.viewPager.getCurrentItem() == 0) {
                if (this.viewModel != null) {
                    this.viewModel.loadTextFiles(this.activity);
                }
            } else if (this.binding.viewPager.getCurrentItem() == 1) {
                if (this.viewModel != null) {
                    this.viewModel.loadConvertedFiles(this.activity);
                }
            }
        }
        // Action for sending email to developer
        if (itemId == R.id.action_contact_us) {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[] {"support@mail.example"});
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            Intent createChooser = Intent.createChooser(intent, getString(R.string.prompt_choose_email_client));

            // Ensure an email app is available
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(createChooser);
            } else {
                String string = getString(R.string.info);
                String string2 = getString(R.string.prompt_email_client_not_found);
                // The notice cannot be cancelled, so it only closes through its OK button.
                new AlertDialog.Builder(this).setCancelable(false).setTitle(string).setMessage(string2).setPositiveButton(R.string.okay, new DismissClickListener(0)).create().show();
            }
            return true;
        }
        if (itemId == R.id.action_share) {
            // The shared text is the app name, a newline, then the store prefix string with the
            // package name added; the same text is used as both body and subject.
            String sb = getString(R.string.rate_us_play_store) +
                    getPackageName();
            String sb2 = getString(R.string.app_name) + "\n" + sb;
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("text/plain");
            intent2.putExtra("android.intent.extra.TEXT", sb2);
            intent2.putExtra("android.intent.extra.SUBJECT", sb2);
            startActivity(Intent.createChooser(intent2, getString(R.string.prompt_share)));
            return true;
        }
        // Action for rating the app
        if (itemId == R.id.action_rate_us) {
            ColorParser.rateApp(this);
            return true;
        } else if (itemId == R.id.action_more_apps) {
            String string3 = getString(R.string.more_apps_play_store);
            Intent intent3 = new Intent("android.intent.action.VIEW");
            intent3.setData(Uri.parse(string3));
            startActivity(intent3);
            return true;
        } else if (itemId == R.id.action_privacy_policy) {
            String string4 = getString(R.string.privacy_policy);
            Intent intent4 = new Intent("android.intent.action.VIEW");
            intent4.setData(Uri.parse(string4));
            startActivity(intent4);
            return true;
        } else {

            // Show language options
            if (itemId == R.id.action_language) {
                // From API 33 the system's own per-app language screen is opened for this package,
                // and the dialog below is only built on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(Settings.ACTION_APP_LOCALE_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } else {
                    // The dialog rows come from R.array.languages while the codes come from this
                    // list, and setItems reports a click by row index, so the two are matched by
                    // position and must stay in the same order.
                    ArrayList<LanguageItem> languageItems = new ArrayList<>();

                    languageItems.add(new LanguageItem("en"));
                    languageItems.add(new LanguageItem("sq"));
                    languageItems.add(new LanguageItem("am"));
                    languageItems.add(new LanguageItem("ar"));
                    languageItems.add(new LanguageItem("az"));
                    languageItems.add(new LanguageItem("be"));
                    languageItems.add(new LanguageItem("bn"));
                    languageItems.add(new LanguageItem("bs"));
                    languageItems.add(new LanguageItem("bg"));
                    languageItems.add(new LanguageItem("km"));
                    languageItems.add(new LanguageItem("ca"));
                    languageItems.add(new LanguageItem("zh"));
                    languageItems.add(new LanguageItem("hr"));
                    languageItems.add(new LanguageItem("cs"));
                    languageItems.add(new LanguageItem("da"));
                    languageItems.add(new LanguageItem("nl"));
                    languageItems.add(new LanguageItem("et"));
                    languageItems.add(new LanguageItem("fil"));
                    languageItems.add(new LanguageItem("fi"));
                    languageItems.add(new LanguageItem("fr"));
                    languageItems.add(new LanguageItem("ka"));
                    languageItems.add(new LanguageItem("de"));
                    languageItems.add(new LanguageItem("el"));
                    languageItems.add(new LanguageItem("gu"));
                    languageItems.add(new LanguageItem("ht"));
                    languageItems.add(new LanguageItem("iw"));
                    languageItems.add(new LanguageItem("hi"));
                    languageItems.add(new LanguageItem("hu"));
                    languageItems.add(new LanguageItem("is"));
                    languageItems.add(new LanguageItem("in"));
                    languageItems.add(new LanguageItem("it"));
                    languageItems.add(new LanguageItem("ja"));
                    languageItems.add(new LanguageItem("kk"));
                    languageItems.add(new LanguageItem("ko"));
                    languageItems.add(new LanguageItem("ky"));
                    languageItems.add(new LanguageItem("lv"));
                    languageItems.add(new LanguageItem("lt"));
                    languageItems.add(new LanguageItem("mk"));
                    languageItems.add(new LanguageItem("mg"));
                    languageItems.add(new LanguageItem("ms"));
                    languageItems.add(new LanguageItem("mr"));
                    languageItems.add(new LanguageItem("mn"));
                    languageItems.add(new LanguageItem("ne"));
                    languageItems.add(new LanguageItem("nb"));
                    languageItems.add(new LanguageItem("om"));
                    languageItems.add(new LanguageItem("fa"));
                    languageItems.add(new LanguageItem("pl"));
                    languageItems.add(new LanguageItem("pt"));
                    languageItems.add(new LanguageItem("pa"));
                    languageItems.add(new LanguageItem("ro"));
                    languageItems.add(new LanguageItem("ru"));
                    languageItems.add(new LanguageItem("sr"));
                    languageItems.add(new LanguageItem("sk"));
                    languageItems.add(new LanguageItem("sl"));
                    languageItems.add(new LanguageItem("es"));
                    languageItems.add(new LanguageItem("sw"));
                    languageItems.add(new LanguageItem("sv"));
                    languageItems.add(new LanguageItem("tg"));
                    languageItems.add(new LanguageItem("ta"));
                    languageItems.add(new LanguageItem("te"));
                    languageItems.add(new LanguageItem("th"));
                    languageItems.add(new LanguageItem("ti"));
                    languageItems.add(new LanguageItem("tr"));
                    languageItems.add(new LanguageItem("tk"));
                    languageItems.add(new LanguageItem("uk"));
                    languageItems.add(new LanguageItem("ur"));
                    languageItems.add(new LanguageItem("uz"));
                    languageItems.add(new LanguageItem("vi"));

                    String[] languageNames = getResources().getStringArray(R.array.languages);
                    androidx.appcompat.app.AlertDialog.Builder languageBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    // The same RatingNeutralListener class used by the rating dialog is built here
                    // with a different constructor, taking the activity and the code list.
                    languageBuilder.setItems(languageNames, new RatingNeutralListener(this, languageItems)).setPositiveButton(R.string.done, new DismissClickListener(1));
                    androidx.appcompat.app.AlertDialog languageDialog = languageBuilder.create();
                    languageDialog.show();
                }
                return true;
            }
            if (itemId == R.id.action_remove_ads) {
                startActivity(new Intent(this, GoogleInAppBillingActivity.class));
                return true;
            }
            // Exit the application
            if (itemId == R.id.action_exit) {
                // Only this activity is finished; exiting goes through the normal lifecycle,
                // including onDestroy.
                finish();
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the ads controller only when both the manager and
        // its controller exist, since the controller may still be null when these run.
        if (!(adsManager == null || adsManager.controller == null)) {
            this.adsManager.controller.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!(adsManager == null || adsManager.controller == null)) {
            this.adsManager.controller.onResume();
        }
        Context context = this.activity;
        // The flag is read from the preferences file named after the package, which is separate
        // from the "apprater" file.
        if (context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("conversion_update", false)) {
            try {
                // The runnable is posted 500 ms later on a Handler tied to this thread's looper
                // rather than run directly inside onResume.
                new Handler().postDelayed(new ActivityActionRunnable(this, 0), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!(adsManager == null || adsManager.controller == null)) {
            this.adsManager.controller.onStop();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!(adsManager == null || adsManager.controller == null)) {
            this.adsManager.controller.onPause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConversionCallbacks callbacks = ConversionViewModel.callbacks;
        if (callbacks != null) {
            // Selection is cleared on every destroy, even when a newer instance has already taken
            // the callbacks.
            callbacks.clearSelection();
            // The shared callbacks let go of this activity, unless a newer instance holds them.
            if (callbacks.listener != null && callbacks.listener.activity == this) {
                callbacks.activityHolder = null;
                callbacks.listCallback = null;
                callbacks.listener = null;
            }
        }
        if (adsManager != null && adsManager.controller != null) {
            // The ads controller is told last, after the shared callbacks have been handled.
            this.adsManager.controller.onDestroy();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Handle selected files and prepare for queueing
        handleIntent(intent);
        // handleIntent runs before the superclass call, so the new intent is acted on directly;
        // getIntent still returns the old one because setIntent is never called.
        super.onNewIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        // URIs are collected as strings, but only the first one is used further down.
        ArrayList<String> stringArrayList = new ArrayList<>();
        if (intent != null) {
            if (intent.getClipData() == null) {
                // single item selection
                stringArrayList.add(String.valueOf(intent.getData()));
            } else {
                // multiple item selection
                ClipData intentClipData = intent.getClipData();
                if (intentClipData != null) {
                    // Entries that come back as null are skipped, so the list can be shorter than
                    // the clip's item count.
                    for (int i = 0; i < intentClipData.getItemCount(); i++) {
                        ClipData.Item itemAt = intentClipData.getItemAt(i);
                        if (itemAt != null) {
                            stringArrayList.add(String.valueOf(itemAt.getUri()));
                        }
                    }
                }
            }
            Uri parse = Uri.parse(stringArrayList.get(0));
            // Checks whether the uri is a plain file path or a content uri
            if (parse != null) {
                if (parse.getScheme() == null) {
                    return;
                }
                // A file scheme, in any case, uses mode 1 and any other scheme, such as content,
                // uses mode 2; both run the pick callback through BackgroundRunner.
                if (parse.getScheme().equalsIgnoreCase("file")) {
                    BackgroundRunner.run(this.activity, new FilePickCallback(this, parse, 1));
                } else {
                    BackgroundRunner.run(this.activity, new FilePickCallback(this, parse, 2));
                }
            }
        }
    }

    public final void loadFile(Uri uri) {
        // True only when the content resolver can open the URI; the stream is closed right away,
        // since this only tests that the file is reachable.
        boolean openInputStream;
        Context context = this.activity;

        // Check if the file exists
        if (uri != null) {
            try {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    inputStream.close();
                    openInputStream = true; // File exists
                } else {
                    openInputStream = false;
                }
            } catch (Exception e) {
                openInputStream = false; // File does not exist
            }
        } else {
            openInputStream = false;
        }

        if (openInputStream) {
            DocumentFile fromSingleUri = DocumentFile.fromSingleUri(this.activity, uri);
            if (fromSingleUri != null) {
                // DocumentFile reports 0 when the length is unknown, so such a file passes the
                // size check.
                long length = fromSingleUri.length();
                // Only files below 110 MB are processed
                if (length < 115343360L) {
                    MainActivity mainActivity = this.activity;
                    // The progress dialog handle is passed to the completion callback, which gets
                    // it when the task finishes.
                    ReaderBillingHelper helper = ColorParser.showProgressDialog(mainActivity, mainActivity.getString(R.string.processing));
                    this.outOfMemory = false;
                    // The task and its callback both get this activity; the 8 and 0 are passed to
                    // TaskRunnable unchanged.
                    TaskRunner.execute(new TaskRunnable(this, uri, 8, 0), new OpenFileCallback(this, helper, 0));
                } else {
                    // File is too large, interrupt processing
                    ColorParser.showDialog(this.activity, getString(R.string.file_too_large), getString(R.string.cancel), null, new DismissClickListener(0), null);
                }
            }
        } else {
            // When the file cannot be opened, the text-file list is reloaded after the toast.
            Toast.makeText(this.activity, getText(R.string.file_not_found), Toast.LENGTH_SHORT).show();
            if (this.viewModel != null) {
                this.viewModel.loadTextFiles(this.activity);
            }
        }
    }

    /**
     * Static, so it uses no activity state. A null path gives null, and a path that does not exist
     * gives an empty BookContent with none of its fields set.
     */
    public static BookContent readTextFile(String str) {
        if (str == null) {
            return null;
        }
        File file = new File(str);
        BookContent content = new BookContent();
        if (file.exists()) {
            StringBuilder sb = new StringBuilder();
            File file2 = new File(str);
            BufferedReader bufferedReader = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file2);
                // InputStreamReader is given no charset, so the bytes are decoded with the
                // platform default.
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                // The file is read in blocks of up to 8192 chars until read returns -1; an
                // IOException partway through leaves the text read so far in sb, and that partial
                // text is still used.
                char[] buffer = new char[8192];
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The reader is closed before the stream; closing the reader already closes
                    // the stream under it, so the second close repeats it.
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The pages and the raw text both come from the same builder.
            content.pages = ColorParser.splitPages(sb);
            content.text = sb;
            // The name is taken from the File object, so for "/a/b/notes.txt" it is "notes.txt",
            // while path keeps the full string that was passed in.
            content.name = file.getName();
            content.path = str;
        }
        return content;
    }

    /**
     * Reads through the content resolver, so content URIs work here as well as file URIs. A null
     * URI gives null, and a null DocumentFile gives an empty BookContent.
     */
    public final BookContent readUriContent(Uri uri) {
        if (uri == null) {
            return null;
        }
        DocumentFile fromSingleUri = DocumentFile.fromSingleUri(this.activity, uri);
        BookContent content = new BookContent();
        if (fromSingleUri != null) {
            Context context = this.activity;
            StringBuilder sb = new StringBuilder();
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            try {
                // Any IOException during open or read is only logged, and the pages are still
                // built from whatever text was read before it.
                inputStream = context.getContentResolver().openInputStream(uri);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                char[] buffer = new char[8192];
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Pages are split from the whole text, as in readTextFile, and text keeps the same
            // StringBuilder.
            content.pages = ColorParser.splitPages(sb);
            content.text = sb;
            // The display name comes from the DocumentFile, and path is the URI written as a
            // string, not a file system path.
            content.name = fromSingleUri.getName();
            content.path = String.valueOf(uri);
        }
        return content;
    }
}
