// Stand-in for the StartApp SDK (com.startapp.sdk.ads.banner): base view of a banner.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BannerBase extends FrameLayout {
    public BannerBase(Context context) {
        super(context);
    }

    public abstract void loadAd();
}
