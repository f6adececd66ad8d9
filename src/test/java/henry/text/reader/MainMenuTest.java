/*
 * Tests the main screen's menu and rate prompt: reloading the shown tab's list, share, contact
 * (with and without a mail app), rate, privacy, more apps, language, remove ads and exit, plus
 * when the rate prompt appears and how each of its buttons changes later launches. The prompt test
 * changes the first-launch time stored in the "apprater" preferences to make a day seem to have
 * passed.
 */
package henry.text.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import files.FileInfoUtils;
import henry.app.money.GoogleInAppBillingActivity;
import util.ColorParser;

/** Jobs 6-7: reload, the main menu items and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final SharedPreferences rater = ctx.getSharedPreferences("apprater", 0);
    MainActivity host;

    @Before
    public void setUp() {
        Screen.reset();
    }

    /**
     * Idles the looper after the click so work posted by the button's handler runs before the test
     * checks.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The menu call must report the item as handled before the started intent is read.
     */
    static Intent menuStarts(MainActivity a, int item) {
        assertTrue(Screen.menu(a, item));
        return Screen.started(a);
    }

    @Test
    public void reloadReadsTheListOfTheShownTabAgain() throws Exception {
        MainActivity a = Screen.launch();
        // The list starts empty; the URI added afterwards shows up only after reload, without a
        // relaunch. The Converted tab is checked the same way below.
        Screen.rows(a, R.id.rv_txt_files, 0);
        ColorParser.addRecentUri(ctx, Screen.doc("late.txt", "x"));
        Screen.menu(a, R.id.reload_list);
        Screen.rows(a, R.id.rv_txt_files, 1);

        ConvertedFilesTest.convertedTab(a, 0);
        FileInfoUtils.recordFile(ctx, Screen.doc("late.docx", "PK"), "late.docx", "2 B");
        Screen.menu(a, R.id.reload_list);
        Screen.rows(a, R.id.rv_converted_files, 1);
    }

    @Test
    public void menuItemsShareContactRateOpenPagesLanguageRemoveAdsAndExit() {
        MainActivity a = Screen.launch();
        // Share text is the app name, a newline, and the store link with the package id appended.
        String store = a.getString(R.string.rate_us_play_store) + "henry.text.reader";
        Intent share = menuStarts(a, R.id.action_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(a.getString(R.string.app_name) + "\n" + store, share.getStringExtra(Intent.EXTRA_TEXT));

        // With nothing resolving a mailto SENDTO, no activity starts and an info dialog is shown;
        // once a mail app is registered, a chooser wraps SENDTO with the support address.
        assertNull(menuStarts(a, R.id.action_contact_us));
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.prompt_email_client_not_found), shadowOf(info).getMessage());
        press(info, DialogInterface.BUTTON_POSITIVE);
        assertFalse(info.isShowing());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "example.mail";
        mailApp.activityInfo.name = "example.mail.Compose";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        Intent mail = menuStarts(a, R.id.action_contact_us).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        assertEquals(Uri.parse("market://details?id=henry.text.reader"), menuStarts(a, R.id.action_rate_us).getData());
        assertEquals(Uri.parse(a.getString(R.string.privacy_policy)), menuStarts(a, R.id.action_privacy_policy).getData());
        assertEquals(Uri.parse(a.getString(R.string.more_apps_play_store)), menuStarts(a, R.id.action_more_apps).getData());
        Intent language = menuStarts(a, R.id.action_language);
        assertEquals(Settings.ACTION_APP_LOCALE_SETTINGS, language.getAction());
        // Language opens the app-locale settings for this package.
        assertEquals(Uri.parse("package:henry.text.reader"), language.getData());
        assertTrue(Screen.item(a, R.id.action_remove_ads).isVisible());
        assertEquals(GoogleInAppBillingActivity.class.getName(), menuStarts(a, R.id.action_remove_ads).getComponent().getClassName());
        Screen.menu(a, R.id.action_exit);
        assertTrue(a.isFinishing());
    }

    /** Two launches on the first day show no prompt; a day after the first launch, the next one does. */
    AlertDialog promptOnSecondLaunchADayLater() {
        Screen.launch();
        Screen.launch();
        // Both launches fall on the first-launch day, so neither shows the prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Moving the stored first launch back 24 * 60 * 60 * 1000 = 86,400,000 ms makes a day seem
        // to have passed; commit writes it before the next launch reads it.
        rater.edit().putLong("date_firstlaunch", rater.getLong("date_firstlaunch", 0) - 24 * 60 * 60 * 1000L).commit();
        host = Screen.launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(ctx.getString(R.string.rate_app), shadowOf(prompt).getTitle());
        return prompt;
    }

    @Test
    public void rateOpensTheStorePageAndStopsAsking() {
        AlertDialog prompt = promptOnSecondLaunchADayLater();
        // Rate opens the store page and closes the prompt; after reset clears the latest dialog, a
        // null after the next launch means no prompt was shown.
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=henry.text.reader"), Screen.started(host).getData());
        assertFalse(prompt.isShowing());
        ShadowAlertDialog.reset();
        Screen.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noThanksOnlyClosesAndDontAskStopsAsking() {
        AlertDialog prompt = promptOnSecondLaunchADayLater();
        // No thanks only closes it, so the next launch asks again; the neutral don't-ask button
        // then stops all later prompts.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        ShadowAlertDialog.reset();
        Screen.launch();
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        press(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(prompt.isShowing());
        ShadowAlertDialog.reset();
        Screen.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
