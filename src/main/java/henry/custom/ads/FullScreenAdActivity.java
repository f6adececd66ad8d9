/*
 * Full-screen interstitial that picks one ad at random from a loaded list and fills in its name,
 * description, button text, an optional square asset image and a background colour with matching
 * text tint. If the ad is cancelable, the close icon appears and Back works. Otherwise Back is
 * ignored and a countdown runs in the time-left text, which onDestroy cancels. With no ad, the
 * activity finishes at once.
 */
package henry.custom.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import ads.countdown.AdCountdownTimer;
import ads.countdown.CountdownHolder;

import app.ads2.FakeInterstitialAds;
import app.files.ButtonClickListener;
import app.tasks.AdLoader;
import app.tasks.ConversionCallback;

import com.bumptech.glide.Glide;

import henry.text.reader.R;

import java.util.ArrayList;
import java.util.Random;

import util.ColorParser;

public class FullScreenAdActivity extends AppCompatActivity {
  public static final int INITIAL_VALUE = 0;
  public FullScreenAdActivity activity;
  public ArrayList ads = new ArrayList();
  /**
   * Set here only from the chosen ad's cancelable flag; while it is false, onBackPressed drops the
   * Back press.
   */
  public boolean canClose;
  public CountdownHolder countdown;
  public TextView timeLeftText, descriptionText, nameText, buttonText;
  public ImageView cancelIcon, adImage, buttonIcon;
  public RelativeLayout buttonLayout, parentLayout;

  @Override
  public final void onBackPressed() {
    if (this.canClose) super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // requestWindowFeature must come before setContentView or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.activity_interstitial_ads);
    if (getSupportActionBar() != null) getSupportActionBar().hide();
    this.activity = this;
    this.timeLeftText = findViewById(R.id.time_left);
    this.descriptionText = findViewById(R.id.ads_description);
    this.nameText = findViewById(R.id.ads_name);
    this.cancelIcon = findViewById(R.id.cancel_ads);
    this.adImage = findViewById(R.id.ads_image);
    this.buttonLayout = findViewById(R.id.button_open_ads);
    this.buttonText = findViewById(R.id.button_open_ads_text);
    this.buttonIcon = findViewById(R.id.button_open_ads_icon);
    this.parentLayout = findViewById(R.id.parent_layout);
    try {
      // A load failure leaves the empty list from the field initializer; with no ad the screen
      // closes below.
      this.ads = new AdLoader().loadAds(this.activity);
    } catch (Exception unused) {
    }
    FakeInterstitialAds adsData = null;
    // A null or empty list leaves adsData null, and the screen closes instead of blocking Back.
    if (this.ads != null && this.ads.size() >= 1) {
      int size = this.ads.size();
      // nextInt(size) gives 0 to size-1, so with 3 ads the index is 0, 1 or 2 and the bound check
      // below passes.
      int nextInt = new Random().nextInt(size);
      if (nextInt < this.ads.size()) {
        adsData = (FakeInterstitialAds) this.ads.get(nextInt);
      }
    }
    if (adsData != null) {
      this.descriptionText.setText(adsData.description);
      this.buttonText.setText(adsData.buttonText);
      this.nameText.setText(adsData.name);
      String str = adsData.iconPath;
      // An empty icon path skips both image sizing and loading, leaving the image view as the
      // layout declares it.
      if (!str.isEmpty()) {
        try {
          WindowManager windowManager =
              (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
          Display defaultDisplay = windowManager.getDefaultDisplay();
          Point point = new Point();
          defaultDisplay.getSize(point);
          // The image becomes a square as wide as the display in pixels, e.g. 1080 wide gives 1080
          // by 1080; a failure here is only printed and the image still loads.
          int i = point.x;
          this.adImage.getLayoutParams().width = i;
          this.adImage.getLayoutParams().height = i;
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Loads from the app's assets folder ads_images through the android_asset URI, scaled to
        // fit; the application context ties the request to the app rather than to this activity's
        // lifecycle.
        Glide.with(this.activity.getApplicationContext())
            .load("file:///android_asset/ads_images/" + str)
            .fitCenter()
            .into(this.adImage);
      }
      int color = ColorParser.parse(adsData.bgColor);
      // A result of -1 leaves the layout's background and text colours untouched.
      if (color != -1) {
        this.parentLayout.setBackgroundColor(color);
        // Luminance under 0.4 counts as dark and gets white text and icons; otherwise opaque black.
        boolean isDark = ColorUtils.calculateLuminance(color) < 0.4d;
        if (isDark) {
          this.buttonText.setTextColor(Color.WHITE);
          this.descriptionText.setTextColor(Color.WHITE);
          this.nameText.setTextColor(Color.WHITE);
          this.timeLeftText.setTextColor(Color.WHITE);
          // MULTIPLY multiplies each icon pixel by the filter colour, so white keeps the icon's
          // own colours while black turns it black.
          this.cancelIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
          this.buttonIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        } else {
          this.buttonText.setTextColor(Color.BLACK);
          this.descriptionText.setTextColor(Color.BLACK);
          this.timeLeftText.setTextColor(Color.BLACK);
          this.nameText.setTextColor(Color.BLACK);
          this.cancelIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
          this.buttonIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        }
      }
      boolean cancelable = adsData.cancelable;
      this.canClose = cancelable;
      // The close icon and the countdown text are mutually exclusive: one is visible and the other
      // is gone.
      if (cancelable) {
        this.cancelIcon.setVisibility(View.VISIBLE);
        this.timeLeftText.setVisibility(View.GONE);
      } else {
        this.timeLeftText.setVisibility(View.VISIBLE);
        this.cancelIcon.setVisibility(View.GONE);
      }
      this.cancelIcon.setOnClickListener(new CloseAdListener(this, 1));
      this.buttonLayout.setOnClickListener(new ButtonClickListener(this, adsData, 1));
      // A countdown is built only for non-cancelable ads, so countdown stays null otherwise.
      if (!this.canClose) {
        // Multiplying by 1000L keeps the product in long, e.g. 5 seconds gives 5000 ms, with no
        // int overflow for large values.
        long millis = adsData.displayTimeSec * 1000L;
        CountdownHolder countdownHolder = new CountdownHolder(millis, new ConversionCallback(this, 8));
        this.countdown = countdownHolder;
        countdownHolder.timerText = this.timeLeftText;
        // The holder keeps the timer so onDestroy can cancel it.
        countdownHolder.timer = new AdCountdownTimer(countdownHolder, millis);
        countdownHolder.timer.start();
      }
    } else {
      finish();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Cancels any running countdown so it stops ticking after the activity is gone; countdown is
    // null when the ad was cancelable or none was shown.
    CountdownHolder countdownHolder = this.countdown;
    if (countdownHolder != null) {
      CountDownTimer countDownTimer = countdownHolder.timer;
      if (countDownTimer != null) countDownTimer.cancel();
    }
  }
}
