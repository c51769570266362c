/*
 * Reads and writes an exercise's user profiles as one JSON array string per exercise in a private
 * SharedPreferences file. Loading always puts a freshly built default profile first, and saving
 * skips any profile marked default. As a result, the default never reaches storage, and a list
 * from loadProfiles can be saved back as it is. A lookup by id scans the combined list, so the
 * exercise id finds the default profile.
 */
package data;

import android.content.Context;

import com.belritor.pullups.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.ExerciseType;
import model.UserProfile;

/**
 * The profiles of an exercise. The user's own profiles are stored as JSON in the app preferences;
 * the default profile (id = the exercise id, goal = the exercise's default goal) is not stored and
 * always comes first.
 */
public class ProfileLoader {

    private static final String PREFS = "powerups_pullups_prefs";

    protected ProfileLoader() {
    }

    private static String key(ExerciseType type) {
        // The key carries the exercise id, so PULLUPS is stored under "profiles_1".
        return "profiles_" + type.getId();
    }

    /** The stored (user-made) profiles of the exercise, in the order they were saved. */
    public static ArrayList<UserProfile> readProfiles(Context context, ExerciseType type) {
        ArrayList<UserProfile> list = new ArrayList<>();
        // A missing key reads as an empty string and gives an empty list.
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key(type), "");
        if (json.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // id, goal and name are required. appKey and tag fall back to an empty string
                // through optString. Profiles read from storage are never marked default.
                list.add(new UserProfile(o.getInt("id"), o.getInt("goal"), o.getString("name"),
                        o.optString("appKey"), o.optString("tag"), false));
            }
        } catch (JSONException e) {
            // A malformed array or entry clears everything read so far, so the result is empty
            // rather than partial. The stored string itself is left unchanged.
            list.clear();
        }
        return list;
    }

    /** Stores the user-made profiles of the list; a default profile in it is left out. */
    public static void saveProfiles(Context context, ExerciseType type, List<UserProfile> profiles) {
        JSONArray array = new JSONArray();
        try {
            for (UserProfile p : profiles) {
                if (p.isDefault) {
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("id", p.id);
                o.put("goal", p.goal);
                o.put("name", p.name);
                o.put("appKey", p.appKey);
                o.put("tag", p.tag);
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply() writes to disk in the background, but readers of the same preferences see the
        // new string at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key(type), array.toString()).apply();
    }

    /** The default profile followed by the stored ones. */
    public static ArrayList<UserProfile> loadProfiles(Context context, ExerciseType type) {
        ArrayList<UserProfile> list = new ArrayList<>();
        // The default profile takes the exercise id, the lower-case enum name such as "pullups" as
        // its app key, and an empty tag.
        list.add(new UserProfile(type.getId(), type.defaultGoal, context.getString(R.string.profile_default_name),
                type.name().toLowerCase(), "", true));
        list.addAll(readProfiles(context, type));
        return list;
    }

    /** The profile with the id, or null when there is none. */
    public static UserProfile load(Context context, ExerciseType type, int id) {
        // The default comes first, so if a stored profile has the same id as the exercise, the
        // default is the one returned.
        for (UserProfile p : loadProfiles(context, type)) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }
}
