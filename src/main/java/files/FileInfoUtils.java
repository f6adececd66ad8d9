/*
 * Stores one JSON string per converted document in a private SharedPreferences file, keyed by the
 * document URI string. Recording the same URI again therefore replaces its entry and its time.
 * getEntries rebuilds the list by parsing every stored value and inserting it in time order.
 */
package files;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Registry of converted Word files: prefs "converted_files", key = document uri, value = JSON
 * {"name", "size", "time"} with time in milliseconds.
 */
public final class FileInfoUtils {

    public static void recordFile(Context ctx, Uri uri, String name, String size) {
        try {
            // size is kept as the caller's string; time is the current wall-clock time in
            // milliseconds and is what getEntries sorts by.
            JSONObject entry = new JSONObject().put("name", name).put("size", size).put("time", System.currentTimeMillis());
            ctx.getSharedPreferences("converted_files", Context.MODE_PRIVATE).edit().putString(uri.toString(), entry.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void removeEntry(Context ctx, String key) {
        ctx.getSharedPreferences("converted_files", Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * All entries, newest first; each carries its key as "uri".
     */
    public static ArrayList<JSONObject> getEntries(Context ctx) {
        ArrayList<JSONObject> entries = new ArrayList<>();
        for (Map.Entry<String, ?> stored : ctx.getSharedPreferences("converted_files", Context.MODE_PRIVATE).getAll().entrySet()) {
            try {
                JSONObject entry = new JSONObject(String.valueOf(stored.getValue())).put("uri", stored.getKey());
                int i = 0;
                // This is an insertion sort that steps past every entry whose time is greater or
                // equal, so newer entries come first and ties go after existing ones. For example,
                // with [9, 5] already listed, time 7 stops at index 1 and gives [9, 7, 5]. An
                // entry without a time counts as 0 and sorts last.
                while (i < entries.size() && entries.get(i).optLong("time") >= entry.optLong("time")) {
                    i++;
                }
                entries.add(i, entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entries;
    }
}
