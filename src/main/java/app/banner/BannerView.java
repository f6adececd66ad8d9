/*
 * Loads house banner ads from a bundled JSON asset and shows one at random inside a given
 * LinearLayout. The constructor parses the asset and drops a self-referencing entry. showRandomAd
 * then inflates the banner layout, styles it from the ad's colour strings, wires two
 * BannerClickListener instances and starts a countdown sized by the ad's display time. When a
 * refresher is set, its owner is treated as an AdsSession: that session banner's countdown is
 * paused, and then either a delayed retry is scheduled or the countdown is restarted, depending on
 * connectivity.
 */
package app.banner;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.tasks.ConversionCallback;
import app.tasks.TaskRunner;

import app.ads.AdsSession;

import ads.countdown.AdCountdownTimer;
import ads.countdown.CountdownHolder;

import app.ads2.FakeBannerAds;

import com.bumptech.glide.Glide;

import henry.text.reader.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ColorParser;

public final class BannerView {

    /**
     * Used for inflation and Glide, and by BannerClickListener to start the link intent.
     */
    public Activity activity = null;

    public LinearLayout container = null;

    /**
     * Holds FakeBannerAds; the constructor replaces it with the parsed asset list, and every
     * showRandomAd call picks from it.
     */
    public ArrayList ads = new ArrayList();

    /**
     * Optional; when non-null its owner must be an AdsSession, since showRandomAd casts it without
     * a check. When null, the session block is skipped.
     */
    public ConversionCallback refresher;

    /**
     * Keeps the running display timer so the next showRandomAd call can cancel it before starting
     * another.
     */
    public CountdownHolder countdown;

    public BannerView(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        this.ads = openBannerAssets(activity);
        ArrayList list = this.ads;
        int removeAt = -1;
        for (int i = 0; i < list.size(); i++) {
            // A link matches if it contains the package name anywhere; the loop keeps overwriting
            // removeAt, so with several matches only the last is removed.
            if (((FakeBannerAds) list.get(i)).redirectLink.contains(activity.getPackageName())) {
                removeAt = i;
            }
        }
        // Drop the entry that links to this app itself, if there is one.
        if (removeAt != -1) {
            this.ads.remove(removeAt);
        }
    }

    // Reads the bundled ad list; on a parse failure the entries read so far are kept.
    private static ArrayList openBannerAssets(Activity activity) {
        ArrayList list = new ArrayList();
        try {
            String json;
            try {
                AssetManager assets = activity.getAssets();
                InputStream stream = assets.open("banner_ads.json");
                int available = stream.available();
                byte[] buffer = new byte[available];
                stream.read(buffer);
                stream.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                json = null;
            }
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject model = array.getJSONObject(i);
                // Every key is required: getString and getInt throw JSONException for a missing
                // key or a wrong type, which ends the loop and returns the entries added so far.
                String name = model.getString("name");
                String iconPath = model.getString("icon_path");
                String description = model.getString("description");
                String bgColor = model.getString("bg_color");
                String buttonColor = model.getString("button_color");
                String buttonText = model.getString("button_text");
                String buttonTextColor = model.getString("button_text_color");
                String redirectLink = model.getString("redirect_link");
                // getInt also accepts a numeric string; this value becomes the countdown length in
                // seconds.
                int displayTimeSec = model.getInt("display_time_sec");
                FakeBannerAds ads = new FakeBannerAds(name, iconPath, description, bgColor, buttonColor, buttonText, buttonTextColor, redirectLink, displayTimeSec);
                list.add(ads);
            }
            return list;
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return list;
        }
    }

    public final void showRandomAd() {
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            // Views are cleared before the pick, so an empty ad list leaves the container empty,
            // with its visibility unchanged.
            linearLayout.removeAllViews();
            ArrayList arrayList = this.ads;
            // The pick is uniform: for a list of 4, nextInt(4) yields an index from 0 to 3; a null
            // or empty list yields null.
            FakeBannerAds randomOrNull = (arrayList == null || arrayList.size() < 1) ? null : (FakeBannerAds) arrayList.get(new Random().nextInt(arrayList.size()));
            if (randomOrNull != null) {
                Activity activity = this.activity;
                LayoutInflater from = LayoutInflater.from(activity);
                // attachToRoot is false, so the view is added only after it has been styled and
                // its listeners set.
                View inflate = from.inflate(R.layout.banner_layout, this.container, false);
                Button button = inflate.findViewById(R.id.ads_button);
                TextView textView = inflate.findViewById(R.id.ads_name);
                TextView textView2 = inflate.findViewById(R.id.ads_description);
                ImageView imageView = inflate.findViewById(R.id.ads_icon);
                button.setText(randomOrNull.buttonText);
                textView.setText(randomOrNull.name);
                textView2.setText(randomOrNull.description);
                String str = randomOrNull.iconPath;
                // An empty icon_path skips Glide and leaves the ImageView as inflated; otherwise
                // the name is resolved under ads_images in the assets folder.
                if (!str.isEmpty()) {
                    Glide.with(activity.getApplicationContext()).load("file:///android_asset/ads_images/".concat(str)).into(imageView);
                }
                int parse = ColorParser.parse(randomOrNull.bgColor);
                // A result of -1 is treated as no usable colour, so the background and text
                // colours stay as inflated.
                if (parse != -1) {
                    inflate.setBackgroundColor(parse);
                    // For #808080, calculateLuminance gives about 0.216, which is under 0.4, so
                    // both texts turn white.
                    double calculateLuminance = ColorUtils.calculateLuminance(parse);
                    // Text turns white on dark backgrounds with luminance under 0.4, otherwise black.
                    textView.setTextColor(calculateLuminance < 0.4d ? Color.WHITE : Color.BLACK);
                    textView2.setTextColor(calculateLuminance < 0.4d ? Color.WHITE : Color.BLACK);
                }
                // buttonColor (JSON button_color) supplies the button background colour.
                String str2 = randomOrNull.buttonColor;
                if (!str2.isEmpty()) {
                    int parse2 = ColorParser.parse(str2);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // The radius is in pixels, not dp, so the rounding varies across screen
                    // densities.
                    gradientDrawable.setCornerRadius(68.0f);
                    gradientDrawable.setColor(parse2);
                    // The drawable is built either way but applied only when the colour parsed.
                    if (parse2 != -1) {
                        button.setBackground(gradientDrawable);
                    }
                }
                // An empty or unparsable button_text_color leaves the inflated button text colour.
                String str3 = randomOrNull.buttonTextColor;
                if (!str3.isEmpty()) {
                    int parse3 = ColorParser.parse(str3);
                    if (parse3 != -1) {
                        button.setTextColor(parse3);
                    }
                }
                button.setOnClickListener(new BannerClickListener(this, randomOrNull, 0));
                inflate.setOnClickListener(new BannerClickListener(this, randomOrNull, 1));
                linearLayout.addView(inflate);
                linearLayout.setVisibility(View.VISIBLE);
                // The long literal widens the int before multiplying; display_time_sec 15 gives
                // 15000 ms.
                long j = randomOrNull.displayTimeSec * 1000L;
                CountdownHolder countdownHolder = this.countdown;
                if (countdownHolder != null) {
                    CountDownTimer countdownTimer = countdownHolder.timer;
                    if (countdownTimer != null) {
                        // Cancelling the old timer first keeps one display countdown per
                        // BannerView when showRandomAd is called again before the old one ends.
                        countdownTimer.cancel();
                    }
                }
                CountdownHolder countdownHolder2 = new CountdownHolder(j, new ConversionCallback(this, 7));
                // The timer is stored in the holder before it starts, so a later call can reach it
                // and cancel it.
                this.countdown = countdownHolder2;
                (countdownHolder2.timer = new AdCountdownTimer(countdownHolder2, j)).start();
                // Below three retries: pause the session banner's countdown, then retry
                // after 30 s when a network is available, otherwise resume the countdown.
                if (this.refresher != null) {
                    AdsSession loaded = ((AdsSession) this.refresher.owner);
                    // At 3 or more, the session banner's countdown is left running and no retry is
                    // scheduled.
                    if (loaded.manager.consentRequestCount < 3) {
                        int connected;
                        BannerView helper = loaded.banner;
                        if (helper != null) {
                            CountdownHolder countdownHolder3 = helper.countdown;
                            if (countdownHolder3 != null) {
                                CountDownTimer countdownTimer2 = countdownHolder3.timer;
                                if (countdownTimer2 != null) {
                                    countdownTimer2.cancel();
                                }
                            }
                        }

                        ConnectivityManager connectivityManager = (ConnectivityManager)((AdsSession)this.refresher.owner).activity.getSystemService("connectivity");
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null) {
                            // Only Wi-Fi, cellular and Ethernet transports count; a network with
                            // other transports only, such as a VPN or Bluetooth, counts as
                            // offline, as do null capabilities.
                            connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? 1 : 0;
                        } else {
                            connected = 0;
                        }

                        if (connected != 0) {
                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one, such as the main thread; the TaskRunner
                            // runs after 30000 ms.
                            new Handler().postDelayed(new TaskRunner(this.refresher, 1), 30000L);
                        }
                        else {
                            BannerView banner = ((AdsSession)this.refresher.owner).banner;
                            if (banner != null) {
                                CountdownHolder countdownHolder3 = banner.countdown;
                                if (countdownHolder3 != null) {
                                    CountDownTimer countdownTimer2 = countdownHolder3.timer;
                                    if (countdownTimer2 != null) {
                                        // CountDownTimer.start() begins again from the full
                                        // duration, so the countdown restarts rather than
                                        // continuing from where it was cancelled.
                                        countdownTimer2.start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
