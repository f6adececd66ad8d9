/*
 * Counts down an ad's waiting time, writing the remaining whole seconds into the holder's text
 * view on each tick. At the end it acts on the owner of the holder's callback: a banner rotates to
 * a random ad, and any other owner is a full-screen ad screen that becomes closable.
 */
package ads.countdown;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.banner.BannerView;
import app.tasks.ConversionCallback;

import henry.custom.ads.FullScreenAdActivity;

public final class AdCountdownTimer extends CountDownTimer {
    /**
     * Holds both the text view written on each tick and the callback whose owner onFinish acts on;
     * a null callback makes onFinish do nothing.
     */
    public final CountdownHolder holder;

    public AdCountdownTimer(CountdownHolder holder, long millisInFuture) {
        // Ticks once per second; the total duration is millisInFuture milliseconds.
        super(millisInFuture, 1000);
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        ConversionCallback conversionCallback = this.holder.callback;
        if (conversionCallback != null) {
            switch (conversionCallback.type) {
                case 7:
                    BannerView bannerView = (BannerView) conversionCallback.owner;
                    // Rotating needs at least two ads, so with a null list, no ads or one ad the
                    // banner is left as it is.
                    if (bannerView.ads != null && bannerView.ads.size() >= 2) {
                        bannerView.showRandomAd();
                    }
                    break;

                default:
                    // Any type other than 7 is taken to be owned by the full-screen ad screen, and
                    // the cast fails if it is not.
                    FullScreenAdActivity adActivity = (FullScreenAdActivity) conversionCallback.owner;
                    adActivity.cancelIcon.setVisibility(View.VISIBLE);
                    adActivity.timeLeftText.setVisibility(View.GONE);
                    adActivity.canClose = true;
                    break;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows 4.
        long seconds = millisUntilFinished / 1000;
        TextView textView = this.holder.timerText;
        if (textView != null) {
            textView.setText(String.valueOf(seconds));
        }
    }
}
