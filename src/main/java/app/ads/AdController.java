/*
 * Common ad contract: show an ad and follow the host activity's lifecycle.
 */
package app.ads;

public interface AdController {
    void showAd();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    void onStart();
}
