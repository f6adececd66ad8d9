/*
 * Keeps two untyped slots, target and element, whose contents depend on a tag fixed by the
 * constructor, and offers operations that each expect one layout. Tag 1 pairs a BillingLogSender
 * with an optional log context for logFailure and logStatusEvent. Tag 3 pairs a Context with a
 * PurchaseBroadcastReceiver for register and unregister. Tag 13 pairs a StorageManager with its
 * volume list for findInitialStorageUri. Other layouts serve text buffering, dialog dismissal
 * after a conversion, linked chains and path strings. Most methods cast the slots without checking
 * the tag, so a caller must only invoke the methods that match the layout it built.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ProcessCallback;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzio;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziv;

import henry.text.reader.MainActivity;
import paths.PathSegment;
import reader.listeners.FileListCallback;
import reader.listeners.FilePickCallback;
import viewmodel.ConversionViewModel;

import java.util.List;

/**
 * Multi-purpose holder whose behaviour depends on {@code concreteType}: text buffering,
 * dialog dismissal, storage volume lookup, billing logging and receiver registration.
 */
public final class ReaderBillingHelper implements ProcessCallback {
    /**
     * Only onConversionFinished, chainLength and toString branch on this tag.
     */
    public final int concreteType;
    /**
     * Holds a pending String, a listener, a chain link, a sender, a receiver, a PathSegment or a
     * volume list, depending on the layout.
     */
    public Object element;
    /**
     * Holds a StringBuilder, a Dialog or a helper owning one, a log context, a Context, a
     * StorageManager or a parent path, depending on the layout.
     */
    public Object target;

    /**
     * Tag 0 with both slots null, which is the empty state append starts from.
     */
    public ReaderBillingHelper(Object owner) {
        this.concreteType = 0;
    }

    /**
     * Appends text, keeping a single chunk as a String until a second one arrives.
     */
    public final void append(String text) {
        // A null text throws here; an empty one changes nothing.
        int length = text.length();
        if (length > 0) {
            Object pending = element;
            // A pending String means this is the second chunk. It moves into a StringBuilder sized
            // for both, e.g. "ab" then "cd" gives capacity 4 holding "abcd", and element is
            // cleared so the text lives in one place.
            if ((String) pending != null) {
                StringBuilder builder = new StringBuilder(((String) pending).length() + length);
                this.target = builder;
                builder.append((String) element);
                element = null;
            }
            Object current = this.target;
            // Once a builder exists every chunk goes into it. Before that the first chunk is kept
            // as a plain String, so single-chunk text never allocates a builder.
            if ((StringBuilder) current != null) {
                ((StringBuilder) current).append(text);
            } else {
                element = text;
            }
        }
    }

    /**
     * Tag 12 skips the reset, but the slots are null either way since fields start null.
     */
    public ReaderBillingHelper(int type) {
        this.concreteType = type;
        switch(type) {
            case 12:
                break;
            default:
                element = null;
                target = null;
        }
    }

    /**
     * The argument order is swapped relative to the slots: content goes to element and activity
     * goes to target.
     */
    public ReaderBillingHelper(Object content, Object activity, int type) {
        this.concreteType = type;
        this.target = activity;
        this.element = content;
    }

    /**
     * argumentOrder only tells this overload apart from the three-argument one; its value is not
     * read.
     */
    public ReaderBillingHelper(Object target, Object element, int type, int argumentOrder) {
        this.concreteType = type;
        this.target = target;
        this.element = element;
    }

    /**
     * Logging layout: element holds a sender built from the context, and target holds the log
     * context, which may be null.
     */
    public ReaderBillingHelper(Context context, zzio logContext) {
        this.concreteType = 1;
        element = new BillingLogSender(context);
        this.target = logContext;
    }

    /**
     * Broadcast layout: target holds the context, and element holds a receiver built with this
     * helper, the update listener and the fallback helper.
     */
    public ReaderBillingHelper(Context context, PurchaseUpdateListener updateListener, ReaderBillingHelper fallbackHelper) {
        this.concreteType = 3;
        this.target = context;
        element = new PurchaseBroadcastReceiver(this, updateListener, fallbackHelper);
    }

    /**
     * Storage layout: target holds the system StorageManager, and element holds the volume list,
     * which is fetched once here.
     */
    public ReaderBillingHelper(AppCompatActivity activityArg) {
        this.concreteType = 13;
        StorageManager storageManager = (StorageManager) activityArg.getSystemService("storage");
        target = storageManager;
        element = storageManager.getStorageVolumes();
    }

    @Override
    public final void onConversionFinished() {
        switch (concreteType) {
            case 9: {
                // Case 9 expects a ConversionCallback whose owner is a FilePickCallback. A dialog
                // of a destroyed activity can throw on dismiss, so dismissal is skipped in that
                // case.
                if (!((FilePickCallback) ((ConversionCallback) element).owner).activity.activity.isDestroyed()) {
                    ((ReaderBillingHelper) target).dismissDialog();
                }
                MainActivity mainActivity = ((FilePickCallback) ((ConversionCallback) element).owner).activity;
                // Only a conversion that neither ran out of memory nor failed to save refreshes
                // the file list. It then moves the pager to its second page (index 1), animated.
                if (!mainActivity.outOfMemory && mainActivity.conversionSaved && (mainActivity.viewModel != null)) {
                    mainActivity.viewModel.loadConvertedFiles(mainActivity.activity);
                    mainActivity.binding.viewPager.setCurrentItem(1, true);
                }
                break;
            }
            default: {
                // Both slots are optional here: a null helper skips dismissal, and a null callback
                // skips the refresh.
                ReaderBillingHelper obj = (ReaderBillingHelper) target;
                if (obj != null) {
                    obj.dismissDialog();
                }
                FileListCallback fileListCallback = (FileListCallback) element;
                if (fileListCallback != null) {
                    fileListCallback.activity.viewModel.loadConvertedFiles(fileListCallback.activity.activity);
                    // The shared selection is cleared only after the list reload has been
                    // requested.
                    ConversionViewModel.callbacks.clearSelection();
                }
            }
        }
    }

    /**
     * Expects target to hold a Dialog; a null target does nothing.
     */
    public final void dismissDialog() {
        if ((Dialog) target != null) {
            ((Dialog) target).dismiss();
        }
    }

    /**
     * Index 2 uses the first storage volume, 1 the second, 3 the third, each only when it exists;
     * any other index, Android before Q or another authority gives null.
     */
    public final Uri findInitialStorageUri(int index) {
        Uri rootURI = null;
        // Each branch maps the index to a volume and takes the initial URI extra from that
        // volume's open-document-tree intent. It keeps the URI only if its authority is the
        // external storage documents provider.
        if (index == 2) {
            if (((List<StorageVolume>) element).size() > 0) {
                // createOpenDocumentTreeIntent exists only from API 29 (Q), so older devices get
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = ((List<StorageVolume>) element).get(0).createOpenDocumentTreeIntent();
                    if (intent != null && intent.hasExtra("android.provider.extra.INITIAL_URI")) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            // The extra is read as an Object and parsed from its string form into
                            // a Uri.
                            Object tmp = extras.get("android.provider.extra.INITIAL_URI");
                            if (tmp != null) {
                                String uri = tmp.toString();
                                if (uri != null) {
                                    Uri u = Uri.parse(uri);
                                    if (u != null && "com.android.externalstorage.documents".equals(u.getAuthority())) {
                                        rootURI = u;
                                    }
                                }
                            }
                        }
                    }
                }
            }
           return rootURI;
        } else if (index == 1) {
            // Index 1 means the second volume, so at least two entries are needed.
            if (((List<StorageVolume>) element).size() > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = ((List<StorageVolume>) element).get(1).createOpenDocumentTreeIntent();
                    if (intent != null && intent.hasExtra("android.provider.extra.INITIAL_URI")) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            Object tmp = extras.get("android.provider.extra.INITIAL_URI");
                            if (tmp != null) {
                                String uri = tmp.toString();
                                if (uri != null) {
                                    Uri u = Uri.parse(uri);
                                    if (u != null && "com.android.externalstorage.documents".equals(u.getAuthority())) {
                                        rootURI = u;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return rootURI;
        } else if (index == 3) {
            // Index 3 means the third volume, so at least three entries are needed.
            if (((List<StorageVolume>) element).size() > 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = ((List<StorageVolume>) element).get(2).createOpenDocumentTreeIntent();
                    if (intent != null && intent.hasExtra("android.provider.extra.INITIAL_URI")) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            Object tmp = extras.get("android.provider.extra.INITIAL_URI");
                            if (tmp != null) {
                                String uri = tmp.toString();
                                if (uri != null) {
                                    Uri u = Uri.parse(uri);
                                    if (u != null && "com.android.externalstorage.documents".equals(u.getAuthority())) {
                                        rootURI = u;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any other index, such as 0 or 4, returns null here.
        return rootURI;
    }

    /**
     * Counts this helper plus each one reached through element links, e.g. a → b → c with
     * c.element null gives 3; both branches do the same. The links must not form a cycle, or the
     * loop never ends.
     */
    public final int chainLength() {
        int length = 1;
        switch(concreteType) {
            case 4:
                ReaderBillingHelper node = (ReaderBillingHelper) element;
                while (node != null) {
                    length++;
                    node = (ReaderBillingHelper) node.element;
                }
                return length;
            default:
                node = (ReaderBillingHelper) element;
                while (node != null) {
                    length++;
                    node = (ReaderBillingHelper) node.element;
                }
                return length;

        }
    }

    /**
     * A null event is ignored. Otherwise the event, preceded by the log context when one is set,
     * goes into a record built from zziv.zzv() and is handed to the sender in element. Any
     * Throwable is caught and reported through zzb.zzk, so a logging problem never reaches the
     * billing code that called it.
     */
    public final void logFailure(zzhy event) {
        if (event == null) {
            return;
        }
        try {
            zziu builder = zziv.zzv();
            zzio logContext = (zzio) this.target;
            if (logContext != null) {
                builder.zzk(logContext);
            }
            builder.zzi(event);
            ((BillingLogSender) element).send((zziv) builder.zzc());
        } catch (Throwable e) {
            zzb.zzk("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Follows the same path as logFailure, except the event is set with zzj instead of zzi.
     */
    public final void logStatusEvent(zzic event) {
        if (event == null) {
            return;
        }
        try {
            zziu builder = zziv.zzv();
            zzio logContext = (zzio) this.target;
            if (logContext != null) {
                builder.zzk(logContext);
            }
            builder.zzj(event);
            ((BillingLogSender) element).send((zziv) builder.zzc());
        } catch (Throwable e) {
            zzb.zzk("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Locks on the receiver so register and unregister cannot interleave. The registered flag
     * keeps the two balanced, so a second unregister only warns instead of calling
     * unregisterReceiver, which throws for a receiver that is not registered.
     */
    public final void unregister() {
        PurchaseBroadcastReceiver receiver = (PurchaseBroadcastReceiver) element;
        Context context = (Context) this.target;
        synchronized (receiver) {
            if (receiver.registered) {
                // The object handed to the system is receiver.manager.element, the same one
                // register passes.
                context.unregisterReceiver((PurchaseBroadcastReceiver) receiver.manager.element);
                receiver.registered = false;
            } else {
                zzb.zzk("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
    }

    public final void register() {
        // One filter covers both the purchases-updated and the alternative-billing actions.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context) this.target).getApplicationContext().getPackageName();
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        PurchaseBroadcastReceiver receiver = (PurchaseBroadcastReceiver) element;
        Context context = (Context) this.target;
        synchronized (receiver) {
            // The flag turns repeated register calls into no-ops until unregister clears it.
            if (!receiver.registered) {
                // From API 33 registration goes through a_2.t; older versions call
                // registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    androidx.core.graphics.a_2.t(context, (PurchaseBroadcastReceiver) receiver.manager.element, filter);
                } else {
                    ((Context) receiver.manager.target).getApplicationContext().getPackageName();
                    context.registerReceiver((PurchaseBroadcastReceiver) receiver.manager.element, filter);
                }
                receiver.registered = true;
            }
        }
    }

    @Override
    public final String toString() {
        // Tag 6 builds a path. With no parent in target it is the segment's name. Otherwise it is
        // the parent's string, a slash and the segment's own toString, e.g. a parent printing
        // "docs" and a segment printing "a.txt" give "docs/a.txt".
        switch (concreteType) {
            case 6:
                return target == null ? ((PathSegment) element).name : target.toString() + "/" + (PathSegment) element;
            default:
                return super.toString();
        }
    }
}
