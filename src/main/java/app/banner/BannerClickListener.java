/*
 * Launches a VIEW intent for a banner ad's redirect link through the owning BannerView's activity.
 * BannerView attaches two of these to each shown ad, one for its button and one for the whole
 * banner, and both share the same ad object.
 */
package app.banner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads2.FakeBannerAds;

// Opens the ad's redirect link; action 0 is used for the ad button, any other
// value for the whole banner view. Failures are printed and swallowed.
public final class BannerClickListener implements View.OnClickListener {

    public final BannerView banner;
    public final FakeBannerAds ad;
    public final int action;

    public BannerClickListener(BannerView banner, FakeBannerAds ad, int action) {
        this.banner = banner;
        this.ad = ad;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both cases run the same steps, so the action value does not change what is launched; it
        // only records which view the listener sits on.
        switch (action) {
            case 0:
                try {
                    String link = ad.redirectLink;
                    // A null link makes the click do nothing.
                    if (link != null) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                            // The activity is read from the banner at click time; an
                            // ActivityNotFoundException, raised when nothing can open the link,
                            // lands in the inner catch.
                            banner.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    String link = ad.redirectLink;
                    if (link != null) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                            banner.activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
