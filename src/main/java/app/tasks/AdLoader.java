/*
 * Loads the ad list by reading the whole asset into memory, decoding it as UTF-8 JSON and turning
 * each array element into a FakeInterstitialAds. A missing or malformed file returns whatever was
 * built before the failure, possibly an empty list, but never null.
 */
package app.tasks;

import android.content.Context;

import app.ads2.FakeInterstitialAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the bundled full-screen ads from assets/interstitial_ads.json.
 */
public final class AdLoader {

    // Entries come in file order; a bad entry stops the loop and the earlier ones are kept.
    public final ArrayList loadAds(Context context) {
        ArrayList list = new ArrayList();
        try {
            InputStream stream = context.getAssets().open("interstitial_ads.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so the file is read whole before
            // parsing, whatever its size.
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            stream.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject model = array.getJSONObject(i);
                // Every key is required: getString, getInt or getBoolean throws JSONException on a
                // missing or mistyped field, and that skips this entry and all entries after it.
                list.add(new FakeInterstitialAds(model.getString("name"), model.getString("icon_path"), model.getString("description"), model.getString("description_text_color"), model.getString("button_text"), model.getString("bg_color"), model.getString("redirect_link"), model.getInt("display_time_sec"), model.getBoolean("cancelable")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
