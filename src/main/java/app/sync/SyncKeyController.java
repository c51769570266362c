/*
 * Both directions work on the WorkoutPrefs.PREFS file and share one filter, isSynced. collectData
 * writes each synced entry as key → [type tag, value]. applyData removes every synced entry and
 * writes the incoming ones back with the matching typed setter. Local entries are never read from
 * the text and never removed, so they survive an import.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.belritor.pullups.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import prefs.WorkoutPrefs;

/**
 * Turns the training data (profiles, history, weeks, levels: the entries of the app's prefs file)
 * into the text sent under a sync key, and writes fetched text back. Purchase, promo, device and
 * screen state entries are neither sent nor taken.
 */
public final class SyncKeyController {

    /** Setting with the sync server's base URL; the key is appended to it. */
    public static final String KEY_SERVER_URL = "sync_server_url";

    /**
     * Matched as prefixes, so "state_workout_value" and "IAB_PRICE_pullups_pro" are both local.
     * KEY_SERVER_URL is listed too, so an import never replaces the server setting.
     */
    private static final String[] LOCAL_PREFIXES = { "IAB_", "PROMO", "KEY_PROMO", "oto_", "state_", "app_start", "app_rated",
            "FREE_WEEKS", "service_", KEY_SERVER_URL };

    /**
     * A key is synced unless it starts with a listed prefix, so any new key is synced by default.
     */
    private static boolean isSynced(String key) {
        for (String prefix : LOCAL_PREFIXES) {
            if (key.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    /** The sync server URL for a key: the setting, else the default that points at this machine. */
    public static String serverUrl(Context context, String key) {
        // The URL-encoded key is appended directly to the stored base, with nothing in between.
        // For example, a base ending in "/" and the key "a b" give ".../a%20b".
        return WorkoutPrefs.getString(context, KEY_SERVER_URL, context.getString(R.string.sync_server_url)) + Uri.encode(key);
    }

    public static String collectData(Context context) throws JSONException {
        JSONObject data = new JSONObject();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(WorkoutPrefs.PREFS, Context.MODE_PRIVATE).getAll().entrySet()) {
            Object value = entry.getValue();
            // Null values are skipped, so they are not exported.
            if (!isSynced(entry.getKey()) || value == null) {
                continue;
            }
            // The tag records the Java type so applyData can call the matching setter. For
            // example, int 5 becomes ["i",5] and a set {"x","y"} becomes ["set",["x","y"]]. Every
            // other type is tagged "s".
            String type = value instanceof Integer ? "i" : value instanceof Long ? "l" : value instanceof Float ? "f"
                    : value instanceof Boolean ? "b" : value instanceof Set ? "set" : "s";
            data.put(entry.getKey(), new JSONArray().put(type).put(value instanceof Set ? new JSONArray((Set<?>) value) : value));
        }
        return data.toString();
    }

    /**
     * Replaces the synced entries with those in data. The whole text is read before anything is
     * written, so malformed data changes nothing.
     */
    public void applyData(Context context, String data) throws JSONException {
        // Parsing comes first, so a syntax error throws before the editor is even opened.
        JSONObject json = new JSONObject(data);
        SharedPreferences prefs = context.getSharedPreferences(WorkoutPrefs.PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removing every synced key first makes the result match the data exactly: synced keys
        // absent from data disappear. Local keys are left alone.
        for (String key : prefs.getAll().keySet()) {
            if (isSynced(key)) {
                editor.remove(key);
            }
        }
        // Editor changes are only pending until commit, so a JSONException thrown in this loop,
        // such as a missing or mistyped item, also leaves the prefs as they were.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Local keys in the incoming text are ignored, so an import cannot overwrite purchase,
            // promo or screen state.
            if (!isSynced(key)) {
                continue;
            }
            JSONArray item = json.getJSONArray(key);
            String type = item.getString(0);
            if ("i".equals(type)) {
                editor.putInt(key, item.getInt(1));
            } else if ("l".equals(type)) {
                editor.putLong(key, item.getLong(1));
            } else if ("f".equals(type)) {
                // JSON numbers are read as double and narrowed back to float.
                editor.putFloat(key, (float) item.getDouble(1));
            } else if ("b".equals(type)) {
                editor.putBoolean(key, item.getBoolean(1));
            } else if ("set".equals(type)) {
                JSONArray values = item.getJSONArray(1);
                Set<String> set = new HashSet<>();
                for (int i = 0; i < values.length(); i++) {
                    set.add(values.getString(i));
                }
                editor.putStringSet(key, set);
            } else {
                editor.putString(key, item.getString(1));
            }
        }
        // commit writes synchronously, so SyncResponseListener's recreate right afterwards reads
        // the imported values.
        editor.commit();
    }
}
