/*
 * Runs one of fourteen jobs chosen by the tag given at construction, reading payload and listener
 * as the types that job expects. Cases 0 to 4 complete billing work: case 0 forwards a result to
 * the purchases listener, case 2 cancels an overrunning future, and the others log a failure with
 * the default result and answer their listener with it. Cases 5 to 7 are delayed click actions
 * that first make the payload view visible. Cases 8 to 11 load document content into the shared
 * ReaderState and save it as a Word file. Case 12 searches that content page by page, and any
 * other tag deletes a list of converted files. Follow-up UI work is posted with runOnUiThread
 * through TaskRunner.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import app.ads.DelayedClickListener;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.limurse.iap.IapConnector;
import files.FileInfoUtils;
import henry.app.money.GoogleInAppBillingActivity;
import henry.text.reader.MainActivity;
import henry.text.reader.TextReaderActivity;
import logging.BillingEvents;
import app.model.ConvertedFileItem;
import app.model.PageHighlight;
import rating.RatingImageClickListener;
import reader.listeners.ConvertCallback;
import reader.listeners.FilePickCallback;
import henry.state.ReaderState;
import util.ColorParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Runnable that carries a payload and a listener and runs one of several
 * background or UI tasks selected by {@code concreteType}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; payload and listener must have the types that case casts them to.
     */
    public final int concreteType;
    public final Object payload;
    public final Object listener;

    public TaskRunnable(Object payload, Object listener, int concreteType) {
        this.concreteType = concreteType;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (concreteType) {
            case 0: {
                BillingConnection connection = (BillingConnection) payload;
                BillingResult result = (BillingResult) listener;
                // The result goes to the purchases-updated listener of the receiver held by the
                // connection's broadcast manager, with a null purchase list. Without a listener,
                // only a warning is logged.
                if (((PurchaseBroadcastReceiver) connection.broadcastManager.element).purchasesUpdatedListener != null) {
                    ((PurchaseBroadcastReceiver) connection.broadcastManager.element).purchasesUpdatedListener
                            .onPurchasesUpdated(result, null);
                } else {
                    int receiverFlags = PurchaseBroadcastReceiver.flags;
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }

            case 1: {
                BillingConnection connection = (BillingConnection) payload;
                AcknowledgePurchaseResponseListener ackListener = (AcknowledgePurchaseResponseListener) listener;
                ReaderBillingHelper logger = connection.logger;
                BillingResult defaultResult = BillingResults.DEFAULT_RESULT;
                // The same default result is first logged as a failure and then given to the
                // acknowledge listener, so the log and the reply match.
                logger.logFailure(BillingEvents.createFailureEvent(24, 3, defaultResult));
                ackListener.onAcknowledgePurchaseResponse(defaultResult);
                return;
            }

            // Cancels a billing task that is still running and fires its timeout callback
            case 2: {
                Future<?> future = (Future<?>) payload;
                // The timeout callback runs only if the future was still pending at this check; a
                // finished or already cancelled task is left as it is.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onTimeout = (Runnable) listener;
                    // cancel(true) also interrupts the worker thread if the task is running.
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }

            case 3: {
                BillingConnection connection = (BillingConnection) payload;
                ConversionCallback conversionCallback = (ConversionCallback) listener;
                ReaderBillingHelper logger = connection.logger;
                BillingResult defaultResult = BillingResults.DEFAULT_RESULT;
                // The failure is logged before the purchase callback receives the default result
                // and the list from zzaf.zzk().
                logger.logFailure(BillingEvents.createFailureEvent(24, 9, defaultResult));
                conversionCallback.completePurchase(defaultResult, zzaf.zzk());
                return;
            }

            case 4: {
                BillingConnection connection = (BillingConnection) payload;
                SkuDetailsListener skuDetailsListener = (SkuDetailsListener) listener;
                ReaderBillingHelper logger = connection.logger;
                BillingResult defaultResult = BillingResults.DEFAULT_RESULT;
                logger.logFailure(BillingEvents.createFailureEvent(24, 7, defaultResult));
                // The listener gets a new empty list, never null.
                skuDetailsListener.onSkuDetailsResponse(defaultResult, new ArrayList());
                return;
            }

            case 5: {
                ((View) payload).setVisibility(View.VISIBLE);
                // ColorParser.rateApp runs with the holder's context. The dontshowagain flag is
                // committed synchronously when an editor exists, and the rater dialog is dismissed
                // in either case.
                RatingImageClickListener holder = (RatingImageClickListener) listener;
                ColorParser.rateApp(holder.context);
                SharedPreferences.Editor editor = holder.editor;
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    holder.editor.commit();
                }
                holder.rater.dialog.dismiss();
                return;
            }

            case 6: {
                ((View) payload).setVisibility(View.VISIBLE);
                DelayedClickListener delayedClickListener = (DelayedClickListener) listener;
                GoogleInAppBillingActivity googleInAppBillingActivity = delayedClickListener.activity;
                // Without a billing connector, the remove-ads purchase is skipped without notice.
                IapConnector connector = googleInAppBillingActivity.billingConnector;
                if (connector != null) {
                    connector.purchase(googleInAppBillingActivity, "text.reader.remove_ads", null, null);
                }
                return;
            }

            // Shows the payload view, then closes the billing activity.
            case 7: {
                ((View) payload).setVisibility(View.VISIBLE);
                ((DelayedClickListener) listener).activity.finish();
                return;
            }

            case 8: {
                MainActivity mainActivity = (MainActivity) listener;
                Uri readUri = (Uri) payload;
                try {
                    // An OutOfMemoryError is caught and only sets outOfMemory. ReaderState keeps
                    // its previous content, and later steps such as onConversionFinished check the
                    // flag.
                    ReaderState.getInstance().content = mainActivity.readUriContent(readUri);
                } catch (OutOfMemoryError e) {
                    mainActivity.outOfMemory = true;
                    e.printStackTrace();
                }
                return;
            }

            case 9: {
                MainActivity mainActivity = (MainActivity) listener;
                String textFile = (String) payload;
                try {
                    // Works like case 8, but reads by file path through the static readTextFile.
                    ReaderState.getInstance().content = MainActivity.readTextFile(textFile);
                } catch (OutOfMemoryError e) {
                    mainActivity.outOfMemory = true;
                    e.printStackTrace();
                }
                return;
            }

            case 10: {
                ConversionCallback conversionCallback = (ConversionCallback) listener;
                // The FilePickCallback behind the conversion callback supplies both the activity
                // and the source URI.
                FilePickCallback filePickCallback = (FilePickCallback) conversionCallback.owner;
                
                try {
                    ReaderState.getInstance().content = filePickCallback.activity.readUriContent(filePickCallback.uri);
                } catch (OutOfMemoryError e) {
                    filePickCallback.activity.outOfMemory = true;
                    e.printStackTrace();
                }

                MainActivity mainActivityRef = filePickCallback.activity;
                // Conversion only runs when the read did not run out of memory.
                if (!mainActivityRef.outOfMemory) {
                    Uri resolved = ColorParser.createWordFile(mainActivityRef.activity, (String) payload);
                    // The Word file is created from the payload string, then the shared content is
                    // saved to it. The boolean result lands in conversionSaved, which
                    // onConversionFinished reads.
                    mainActivityRef.conversionSaved = ColorParser.saveAsWord(
                            mainActivityRef.activity, 
                            ReaderState.getInstance().content, 
                            String.valueOf(resolved));

                    if (mainActivityRef.conversionSaved) {
                        // A saved file that exists is recorded with its display name and a short
                        // readable size, such as "1.5 kB" for 1536 bytes.
                        DocumentFile docFile = DocumentFile.fromSingleUri(mainActivityRef.activity, resolved);
                        if (docFile != null && docFile.exists()) {
                            FileInfoUtils.recordFile(
                                    filePickCallback.activity.activity, 
                                    resolved, 
                                    docFile.getName(), 
                                    Formatter.formatShortFileSize(filePickCallback.activity.activity, docFile.length()));
                        }
                    }
                } else {
                    // After an out-of-memory read, TaskRunner with tag 2 is posted to the UI
                    // thread instead.
                    mainActivityRef.activity.runOnUiThread(new TaskRunner(this, 2));
                }
                return;
            }

            case 11: {
                ConvertCallback convertCallback = (ConvertCallback) listener;
                // Unlike case 10, the content is used as already loaded into ReaderState.
                Uri uri = ColorParser.createWordFile(convertCallback.activity.activity, (String) payload);
                
                // Only the save is guarded. On OutOfMemoryError, conversionSaved keeps its earlier
                // value, and TaskRunner with tag 3 is posted only while the activity exists and is
                // not destroyed.
                try {
                    convertCallback.activity.conversionSaved = ColorParser.saveAsWord(
                            convertCallback.activity.activity, 
                            ReaderState.getInstance().content, 
                            String.valueOf(uri));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    if (convertCallback.activity.activity != null && !convertCallback.activity.activity.isDestroyed()) {
                        convertCallback.activity.activity.runOnUiThread(new TaskRunner(this, 3));
                    }
                }

                // The file is recorded only when the save reported success and the document
                // exists.
                if (convertCallback.activity.conversionSaved) {
                    TextReaderActivity textReaderActivity = convertCallback.activity;
                    DocumentFile docFile = DocumentFile.fromSingleUri(textReaderActivity.activity, uri);
                    if (docFile != null && docFile.exists()) {
                        FileInfoUtils.recordFile(
                                convertCallback.activity.activity, 
                                uri, 
                                docFile.getName(), 
                                Formatter.formatShortFileSize(convertCallback.activity.activity, docFile.length()));
                    }
                }
                return;
            }

            // Searches every page for the pattern and records the match positions
            case 12: {
                // Without loaded content, neither the search nor the UI update happens.
                if (ReaderState.getInstance().content != null) {
                    ArrayList<PageHighlight> highlightList = new ArrayList<>();
                    TextReaderActivity textReaderActivity = (TextReaderActivity) listener;
                    // The total is reset here, then raised per match and copied into ReaderState
                    // after each searched page.
                    textReaderActivity.matchCount = 0;
                    // The payload is a regex, so its special characters take effect; text that is no
                    // valid pattern, such as an unbalanced bracket, is searched as written. It is
                    // compiled once for all pages.
                    Pattern searchPattern;
                    try {
                        searchPattern = Pattern.compile((String) payload, Pattern.CASE_INSENSITIVE);
                    } catch (PatternSyntaxException e) {
                        searchPattern = Pattern.compile((String) payload, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
                    }
                    
                    // Each page is a Point holding start (x) and end (y) offsets into the full
                    // text.
                    for (int index = 0; index < ReaderState.getInstance().content.pages.size(); index++) {
                        if (ReaderState.getInstance().content.text != null) {
                            PageHighlight pageHighlight = new PageHighlight();
                            pageHighlight.pageIndex = index;
                            
                            Point chapterOffset = (Point) ReaderState.getInstance().content.pages.get(index);
                            // Pages ending past the text are skipped and get no entry in
                            // foundPages.
                            if (chapterOffset.y <= ReaderState.getInstance().content.text.length()) {
                                Matcher pageContentMatcher = searchPattern.matcher(
                                        ReaderState.getInstance().content.text.substring(chapterOffset.x, chapterOffset.y));
                                
                                int count = 0;
                                ArrayList<Point> currentPageMatches = new ArrayList<>();
                                
                                while (pageContentMatcher.find()) {
                                    count++;
                                    textReaderActivity.matchCount++;
                                    
                                    Point matchPoint = new Point();
                                    // Offsets are relative to the page, e.g. a page spanning 100
                                    // to 200 with a match at text 130 to 134 records x=30, y=34.
                                    matchPoint.x = pageContentMatcher.start();
                                    matchPoint.y = pageContentMatcher.end();
                                    currentPageMatches.add(matchPoint);
                                }

                                pageHighlight.matchCount = count;
                                pageHighlight.matches = currentPageMatches;
                                highlightList.add(pageHighlight);
                                ReaderState.getInstance().matchCount = textReaderActivity.matchCount;
                            }
                        }
                    }

                    // Entries are put by page index, replacing older results for the same pages;
                    // the map is not cleared first.
                    for (PageHighlight hl : highlightList) {
                        ReaderState.getInstance().foundPages.put(hl.pageIndex, hl);
                    }
                    
                    if (textReaderActivity.activity != null) {
                        // TaskRunner with tag 4 is posted to the UI thread once all pages are
                        // done, and only while the activity reference is set.
                        textReaderActivity.activity.runOnUiThread(new TaskRunner(this, 4));
                    }
                }
                return;
            }

            // Deletes the converted files and their stored entries
            default: {
                // Each file is deleted through its URI with any exception ignored. Its stored
                // entry under item.pref is removed whether or not the delete worked.
                List<ConvertedFileItem> items = (List<ConvertedFileItem>) payload;
                Context deletionContext = (Context) listener;
                for (ConvertedFileItem item : items) {
                    DocumentFile toDelete = DocumentFile.fromSingleUri(deletionContext, Uri.parse(item.path));
                    if (toDelete != null) {
                        try { 
                            toDelete.delete(); 
                        } catch (Exception ignored) {}
                    }
                    FileInfoUtils.removeEntry(deletionContext, item.pref);
                }
                return;
            }
        }
    }

    /**
     * Variant that takes the listener before the payload.
     */
    public TaskRunnable(Object listener, Object payload, int concreteType, int argumentOrder) {
        // argumentOrder only selects this overload; its value is not read.
        this.concreteType = concreteType;
        this.listener = listener;
        this.payload = payload;
    }
}
