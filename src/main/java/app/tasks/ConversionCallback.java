/*
 * Multipurpose callback that serves file conversion, purchase results, product-list checks, a
 * billing proxy activity result and banner ad failure through one object. The untyped owner field
 * holds whatever each use needs, and every callback method casts it to the type it expects. A
 * method must therefore only be called on an instance whose owner was set to that type, or the
 * cast throws ClassCastException. The type field records the construction path, and nothing in
 * this class reads it. setProductList overwrites owner, replacing whatever the constructor stored.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.startapp.sdk.ads.banner.BannerListener;

import henry.app.money.GoogleInAppBillingActivity;
import henry.text.reader.MainActivity;
import henry.text.reader.R;
import henry.text.reader.TextReaderActivity;

import app.ads.AdsManager;
import app.ads.AdsSession;
import app.ui.ProcessCallback;
import app.banner.BannerView;
import options.ConvertListener;
import countdown.AdEventListener;
import reader.listeners.ReturnToMainListener;
import reader.listeners.ConvertCallback;
import reader.listeners.FilePickCallback;
import fallback.BannerSlot;
import util.ColorParser;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConversionCallback implements ActivityResultCallback, BannerListener, AdEventListener, ConvertListener, ProcessCallback {
    public final int type;
    public Object owner;

    /**
     * Fixes type at 2 whatever the argument is, and leaves owner null until it is assigned.
     */
    public ConversionCallback(int i) {
        this.type = 2;
    }

    @Override
    public final void startConversion(String outputTreeUri) {
        // The ads manager is optional, so a screen tap is reported only when the activity has one.
        AdsManager adsManager = ((FilePickCallback) this.owner).activity.adsManager;
        if (adsManager != null) {
            adsManager.onScreenTap();
        }
        ReaderBillingHelper dialog = ColorParser.showProgressDialog(((FilePickCallback) this.owner).activity.activity, ((FilePickCallback) this.owner).activity.getString(R.string.converting));
        MainActivity mainActivity = ((FilePickCallback) this.owner).activity;
        // Both flags are reset before the work is queued, so values left by an earlier run cannot
        // carry over into this one.
        mainActivity.conversionSaved = false;
        mainActivity.outOfMemory = false;
        // The runnable receives this callback and the output tree URI, and the helper receives
        // this callback and the dialog just shown.
        app.ui.TaskRunner.execute(new TaskRunnable(this, outputTreeUri, 10, 0), new ReaderBillingHelper(this, dialog, 9));
    }

    @Override
    public final void onConversionFinished() {
        ((ConvertCallback) this.owner).activity.progressDialog.dismissDialog();
        TextReaderActivity activity = ((ConvertCallback) this.owner).activity;
        // The preference write and the choice dialog happen only after the save succeeded;
        // otherwise the dismissed dialog is the only effect.
        if (activity.conversionSaved) {
            Context context = activity.activity;
            // Preferences live in a private file named after the package, and apply() queues the
            // disk write instead of blocking the calling thread.
            SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
            edit.putBoolean("conversion_update", true);
            edit.apply();
            // The two ReturnToMainListener instances differ only by their kind argument: 0 for the
            // yes button and 1 for no.
            ColorParser.showDialog(activity.activity, activity.getString(R.string.show_converted_file), activity.getString(R.string.yes), activity.getString(R.string.no), new ReturnToMainListener(activity, 0), new ReturnToMainListener(activity, 1));
        }
    }

    public final void completePurchase(BillingResult billingResult, List list) {
        // Kotlin's checkNotNull throws NullPointerException, so a null result or list fails here
        // before the deferred is touched. Otherwise the awaiting deferred is completed with both
        // wrapped in a PurchaseResult, and CompletableDeferred ignores any later completion.
        Intrinsics.checkNotNull(billingResult);
        Intrinsics.checkNotNull(list);
        ((CompletableDeferred) this.owner).complete(new PurchaseResult(billingResult, list));
    }

    public final void setProductList(ArrayList arrayList) {
        // An empty list is rejected before any type check.
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = ((ProductItem) it.next()).productType;
            // play_pass_subs items are left out of the type check. For example, [subs,
            // play_pass_subs] passes, while [inapp, subs] yields a set of size two and throws. A
            // list made only of play_pass_subs leaves the set empty and passes.
            if (!"play_pass_subs".equals(str)) {
                hashSet.add(str);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // Only a list that passed both checks replaces owner, so a rejected call leaves the
        // previous owner untouched.
        this.owner = zzaf.zzj(arrayList);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        // getClass() dereferences owner, so it throws NullPointerException at once if no activity
        // was stored.
        proxyBillingActivity.getClass();
        Intent data = activityResult.getData();
        // The billing response code comes from the result intent. It is forwarded together with
        // the intent's extras, or with null extras when there is no intent.
        int zzc = zzb.zzc(data, "ProxyBillingActivity");
        ResultReceiver resultReceiver = proxyBillingActivity.d;
        if (resultReceiver != null) {
            resultReceiver.send(zzc, data == null ? null : data.getExtras());
        }
        // -1 is Activity.RESULT_OK. Any other result code, or a nonzero billing code, is logged,
        // but the activity finishes either way.
        if (activityResult.getResultCode() != -1 || zzc != 0) {
            zzb.zzk("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + zzc);
        }
        proxyBillingActivity.finish();
    }

    @Override
    public final void onReceiveAd(View view) {
    }

    @Override
    public final void onFailedToReceiveAd(View view) {
        BannerSlot slot = (BannerSlot) this.owner;
        // Each failure builds a fresh session from the slot's activity and container, and the
        // session is given the slot's manager.
        AdsSession session = new AdsSession((Activity) slot.activity, (LinearLayout) slot.container);
        AdsManager adsManager = (AdsManager) ((BannerSlot) this.owner).manager;
        session.manager = adsManager;
        Activity activity = session.activity;
        if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
            if (session.container != null) {
                if (GoogleInAppBillingActivity.shouldShowAds(activity)) {
                    BannerView banner = session.banner;
                    if (banner != null) {
                        // The refresher is set only when ads are allowed, a container exists, and
                        // the session has a banner.
                        banner.refresher = new ConversionCallback(session, 5);
                        banner.showRandomAd();
                    }
                }
            }
            GoogleInAppBillingActivity.shouldShowAds(activity);
        }
        // The manager's controller is replaced with the new session whether or not an ad was
        // shown.
        adsManager.controller = session;
    }

    @Override
    public final void onImpression(View view) {
    }

    @Override
    public final void onClick(View view) {
    }

    public ConversionCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public ConversionCallback(JSONArray jSONArray) {
        // Entries that are not JSON objects are skipped, and a null array yields an empty list.
        // For example, [{...}, 5, {...}] produces two ProductInfo items.
        this.type = 1;
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    arrayList.add(new ProductInfo(optJSONObject));
                }
            }
        }
        this.owner = arrayList;
    }

    public ConversionCallback() {
        // Type 4 starts with no owner, so a caller must assign one before using any callback that
        // casts it.
        this.type = 4;
        this.owner = null;
    }
}
