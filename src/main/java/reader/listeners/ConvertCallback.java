/*
 * Acts on dialog results in TextReaderActivity. onResult turns a picked page number into a pager
 * jump. startConversion shows a progress dialog and hands the chosen output folder to a background
 * task.
 */
package reader.listeners;

import app.ads.AdsManager;
import app.tasks.ConversionCallback;
import app.tasks.TaskRunnable;

import app.ui.TaskRunner;

import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import options.ConvertListener;
import options.StringResultCallback;

import util.ColorParser;

/**
 * Starts a conversion into the given output folder after a dialog result.
 */
public final class ConvertCallback implements StringResultCallback, ConvertListener {
    public final int which;
    public final TextReaderActivity activity;

    public ConvertCallback(TextReaderActivity textReaderActivity, int which) {
        this.which = which;
        this.activity = textReaderActivity;
    }

    // A picked page number (which 0 and 1): the pager moves to it.
    @Override
    public final void onResult(String page) {
        // The page string is 1-based and the pager is 0-based, so "3" selects item 2 without
        // animation; a non-numeric string throws NumberFormatException.
        activity.binding.viewPager.setCurrentItem(Integer.parseInt(page) - 1, false);
    }

    @Override
    public final void startConversion(String outputTreeUri) {
        TextReaderActivity activity = this.activity;
        AdsManager adsManager = activity.adsManager;
        if (adsManager != null) {
            adsManager.onScreenTap();
        }
        activity.progressDialog = ColorParser.showProgressDialog(activity.activity, activity.getString(R.string.converting));
        // The flag is reset before the task runs, so it reflects only this conversion.
        activity.conversionSaved = false;
        // The output tree URI goes to a TaskRunnable of type 11, and a ConversionCallback of type
        // 10 bound to this listener receives the outcome.
        TaskRunner.execute(new TaskRunnable(this, outputTreeUri, 11, 0),
                new ConversionCallback(this, 10));
    }
}
