/*
 * Deferred UI and billing actions bundled as a Runnable. The kind chosen at construction selects
 * one branch of run(), and each branch casts target to the object that branch needs. Kinds 0 to 4
 * have their own branches, and every other kind expects a CallbackRunnable. A target of the wrong
 * type for its kind throws ClassCastException only when run() executes.
 */
package app.tasks;

import android.widget.Toast;

import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import app.ads.AdsManager;
import app.ads.AdsSession;
import app.ui.CallbackRunnable;
import app.banner.BannerView;
import ads.countdown.CountdownHolder;
import reader.listeners.ConvertCallback;
import reader.listeners.FilePickCallback;
import logging.LogEvents;
import henry.state.ReaderState;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which deferred action runs against the target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConversionTask task = (ConversionTask) this.target;
                // Kind 0 treats the billing connection as timed out. It resets the client to state
                // 0 and drops its service before logging the failure and delivering
                // SERVICE_TIMEOUT.
                task.client.state = 0;
                task.client.service = null;
                task.client.logger.logFailure(LogEvents.create(24, 6, BillingResults.SERVICE_TIMEOUT));
                task.deliverResult(BillingResults.SERVICE_TIMEOUT);
                return;
            case 1:
                // Kind 1 expects a ConversionCallback whose owner is an AdsSession. It stops the
                // banner's countdown timer only when the banner, its countdown and its timer all
                // exist.
                BannerView banner = ((AdsSession) ((ConversionCallback) this.target).owner).banner;
                if (banner != null) {
                    CountdownHolder countdown = banner.countdown;
                    if (!(countdown == null || countdown.timer == null)) {
                        countdown.timer.cancel();
                    }
                }
                if (((AdsSession) ((ConversionCallback) this.target).owner).manager != null) {
                    AdsManager adsManager = ((AdsSession) ((ConversionCallback) this.target).owner).manager;
                    // The helper is cleared before consent is requested again. When the session
                    // has no manager, the branch does nothing more.
                    adsManager.adsHelper = null;
                    adsManager.requestConsent();
                    return;
                }
                return;
            case 2:
                // Kinds 2 and 3 show the same file-too-large message, short and long respectively,
                // and reach the activity through different listener types.
                Toast.makeText(((FilePickCallback) ((ConversionCallback) ((TaskRunnable) this.target).listener).owner).activity.activity, ((FilePickCallback) ((ConversionCallback) ((TaskRunnable) this.target).listener).owner).activity.getText(R.string.file_too_large), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                ConvertCallback convertCallback = (ConvertCallback) ((TaskRunnable) this.target).listener;
                Toast.makeText(convertCallback.activity.activity, convertCallback.activity.getText(R.string.file_too_large), Toast.LENGTH_LONG).show();
                return;
            case 4:
                // Kind 4 ends a search by dismissing the dialog if there is one.
                if (((TextReaderActivity) ((TaskRunnable) this.target).listener).progressDialog != null) {
                    ((TextReaderActivity) ((TaskRunnable) this.target).listener).progressDialog.dismissDialog();
                }
                // A positive match count marks the search active, and zero matches shows a toast
                // instead. In both cases the pager is refreshed and the search UI updated.
                if (ReaderState.getInstance().matchCount > 0) {
                    ReaderState.getInstance().searchActive = true;
                } else {
                    Toast.makeText(((TextReaderActivity) ((TaskRunnable) this.target).listener).activity, ((TextReaderActivity) ((TaskRunnable) this.target).listener).getText(R.string.no_occurrence_found), Toast.LENGTH_SHORT).show();
                }
                ((TextReaderActivity) ((TaskRunnable) this.target).listener).pagerAdapter.notifyDataSetChanged();
                ((TextReaderActivity) ((TaskRunnable) this.target).listener).updateSearchUi();
                return;
            default:
                // Any other kind runs the finish callback of a CallbackRunnable and does nothing
                // when no callback is set.
                if (((CallbackRunnable) this.target).callback != null) {
                    ((CallbackRunnable) this.target).callback.onConversionFinished();
                    return;
                }
                return;
        }
    }
}
