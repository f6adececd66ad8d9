/*
 * Tries to show an ad through the ads manager's controller on some tab selections, spacing them
 * with the count kept in the AdCounters singleton.
 */
package reader.listeners;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdController;
import app.ads.AdsManager;

import counters.AdCounters;

import henry.text.reader.MainActivity;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        AdController adController;
        MainActivity mainActivity = this.activity;
        AdsManager adsManager = mainActivity.adsManager;
        if (adsManager != null) {
            AdCounters adCounters = AdCounters.getInstance();
            // An ad is tried only when the count is 0 and a controller exists, and nothing is
            // counted when the activity has no ads manager.
            if (adCounters.count == 0 && (adController = adsManager.controller) != null) {
                adController.showAd();
                AdsManager.resetCounters();
            }
            // By these steps alone the count runs from 0 to 12 and then wraps, so an ad is tried
            // once every 13 selections: the 1st, the 14th, and so on.
            AdCounters.getInstance().count++;
            if (AdCounters.getInstance().count > 12) {
                AdCounters.getInstance().count = 0;
            }
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
