/*
 * Wraps one private SharedPreferences file in static getters and setters for app-wide state and
 * per-profile progress. Per-profile keys are a base name plus "_" and the profile id; the three
 * workout days put the day number before that suffix, so all profiles' data sits side by side in
 * one file. Lists are stored as strings of values, each followed by a semicolon, and parseList
 * reads them back. Writes use apply, so a setter is visible to the next read at once while the
 * disk write happens later.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import data.ProfileLoader;
import model.ExerciseType;
import model.UserProfile;

/**
 * Everything the app keeps, in the preferences "powerups_pullups_prefs": the running test and
 * workout ("state_*", "service_*"), the selection, and per profile (keys ending in
 * {@link #getProfileKey}) week, day, level, target, test history, sessions and the three days'
 * sets and results. The purchase state is only written by the billing code.
 */
public final class WorkoutPrefs {

    public static final String PREFS = "powerups_pullups_prefs";

    /**
     * Base names of the per-profile keys. clearProfileData removes each with the profile suffix,
     * so a new per-profile key must be added here to be cleared.
     */
    private static final String[] PROFILE_KEYS = {
            "week", "day", "level", "target", "test_history", "sessions", "workouts"
    };
    /**
     * Base names of the per-day keys, removed for days 1 to 3.
     */
    private static final String[] DAY_KEYS = {"set_done", "set_rest", "set_reps", "set_result"};

    private WorkoutPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The default comes first here but last in getString.
     */
    public static int getInt(int defValue, Context context, String key) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(int value, Context context, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // ---- selection and running state ------------------------------------

    /** The selected profile of the exercise, or null while none is selected. */
    public static UserProfile loadProfile(Context context, ExerciseType type) {
        // Id 0 means no selection. The stored id is not kept per exercise; only the lookup is
        // given the type.
        int id = getInt(0, context, "state_selected_profile");
        return id == 0 ? null : ProfileLoader.load(context, type, id);
    }

    public static boolean isTestRunning(Context context) {
        return getInt(0, context, "state_test_started") == 1;
    }

    public static boolean isWorkoutRunning(Context context) {
        return getInt(0, context, "state_workout_started") == 1;
    }

    /** True while the running workout is in a rest between sets. */
    public static boolean isRest(Context context) {
        return getInt(0, context, "service_is_rest") == 1;
    }

    /** Day (1 to 3) of the running workout. */
    public static int getWorkoutDay(Context context) {
        return getInt(0, context, "state_workout_day");
    }

    /** Lifetime purchase or an active subscription, as stored by the billing code. */
    public static boolean isPremium(Context context) {
        // Either stored flag set to 1 counts; a missing key reads as 0.
        return getInt(0, context, "IAB_PURCHASED_inapp") == 1 || getInt(0, context, "IAB_PURCHASED_subs") == 1;
    }

    // ---- per profile -----------------------------------------------------

    /** Suffix of the keys kept for the profile. */
    public static String getProfileKey(UserProfile profile) {
        // Profile id 5 gives "_5", so its week is kept under "week_5".
        return "_" + profile.id;
    }

    private static int getProfileInt(Context context, UserProfile profile, String name, int defValue) {
        return getInt(defValue, context, name + getProfileKey(profile));
    }

    private static void putProfileInt(Context context, UserProfile profile, String name, int value) {
        putInt(value, context, name + getProfileKey(profile));
    }

    /** Programme week, from 1. */
    public static int getWeek(Context context, UserProfile profile) {
        // A missing key reads as week 1, so a new or cleared profile starts at the first week.
        return getProfileInt(context, profile, "week", 1);
    }

    public static void setWeek(Context context, UserProfile profile, int week) {
        putProfileInt(context, profile, "week", week);
    }

    /** Next workout day of the week, 1 to 3. */
    public static int getDay(Context context, UserProfile profile) {
        return getProfileInt(context, profile, "day", 1);
    }

    public static void setDayIndex(Context context, UserProfile profile, int day) {
        putProfileInt(context, profile, "day", day);
    }

    /** Level number from the last test, 0 before any test. */
    public static int getLevel(Context context, UserProfile profile) {
        return getProfileInt(context, profile, "level", 0);
    }

    public static void setLevel(Context context, UserProfile profile, int level) {
        putProfileInt(context, profile, "level", level);
    }

    /** Reps the next level asks for. */
    public static void setTargetReps(Context context, UserProfile profile, int reps) {
        putProfileInt(context, profile, "target", reps);
    }

    /** Test results, oldest first. */
    public static ArrayList<Integer> getHistory(Context context, UserProfile profile) {
        // Reads the "test_history" list; nothing stored gives an empty list.
        return parseList(getString(context, "test_history" + getProfileKey(profile), ""));
    }

    /** The last test result, 0 before any test. */
    public static int getTotalReps(Context context, UserProfile profile) {
        ArrayList<Integer> history = getHistory(context, profile);
        // A history of "12;15;" parses to [12, 15] and gives 15.
        return history.isEmpty() ? 0 : history.get(history.size() - 1);
    }

    /** Records a finished test (time and result). */
    public static void addSession(Context context, UserProfile profile, int value) {
        String key = "sessions" + getProfileKey(profile);
        // Appends "<millis>:<value>;" to the stored string. These entries contain a colon, so they
        // are only counted, never read back through parseList.
        putString(context, key, getString(context, key, "") + System.currentTimeMillis() + ":" + value + ";");
    }

    public static int countSessions(Context context, UserProfile profile) {
        String sessions = getString(context, "sessions" + getProfileKey(profile), "");
        // "a:1;b:2;" splits into two parts because split drops the trailing empty string. The
        // empty string is checked first because splitting it yields one empty part.
        return sessions.isEmpty() ? 0 : sessions.split(";").length;
    }

    /** Total reps of each finished workout, oldest first. */
    public static ArrayList<Integer> getAchievements(Context context, UserProfile profile) {
        return parseList(getString(context, "workouts" + getProfileKey(profile), ""));
    }

    public static void setAchievements(Context context, UserProfile profile, ArrayList<Integer> list) {
        // Writes the same form that parseList reads: [30, 42] becomes "30;42;", and an empty list
        // stores "".
        StringBuilder buf = new StringBuilder();
        for (Integer i : list) {
            buf.append(i).append(';');
        }
        putString(context, "workouts" + getProfileKey(profile), buf.toString());
    }

    // ---- the three days of the week's plan --------------------------------

    private static String dayKey(String name, UserProfile profile, int day) {
        // Day 2 of profile 5 with "set_reps" gives "set_reps_2_5".
        return name + "_" + day + getProfileKey(profile);
    }

    public static void setSetCompleted(Context context, UserProfile profile, int day, boolean done) {
        putInt(done ? 1 : 0, context, dayKey("set_done", profile, day));
    }

    /** True once the day's workout is finished, and for every day while no plan is built (new or reset profile). */
    public static boolean hasResult(Context context, UserProfile profile, int day) {
        return getInt(1, context, dayKey("set_done", profile, day)) == 1;
    }

    /** Rest seconds between the day's sets. */
    public static void setSetDuration(Context context, UserProfile profile, int day, int seconds) {
        putInt(seconds, context, dayKey("set_rest", profile, day));
    }

    public static int getSetDuration(Context context, UserProfile profile, int day) {
        // A missing key reads as 0 seconds.
        return getInt(0, context, dayKey("set_rest", profile, day));
    }

    /** The day's planned reps, space-separated. */
    public static void setSetReps(Context context, UserProfile profile, int day, String reps) {
        putString(context, dayKey("set_reps", profile, day), reps);
    }

    public static String getPlanText(Context context, UserProfile profile, int day) {
        return getString(context, dayKey("set_reps", profile, day), "");
    }

    /** The reps done on the day, space-separated ("" clears it). */
    public static void setSetLabel(Context context, UserProfile profile, int day, String result) {
        putString(context, dayKey("set_result", profile, day), result);
    }

    /** The reps done on the day, or the day's plan while nothing is done. */
    public static String getResultText(Context context, UserProfile profile, int day) {
        String result = getString(context, dayKey("set_result", profile, day), "");
        // An empty result, including one cleared with "", falls back to the plan text.
        return result.isEmpty() ? getPlanText(context, profile, day) : result;
    }

    /** Removes everything kept for the profile, so it starts again at week 1, day 1. */
    public static void clearProfileData(Context context, ExerciseType type, UserProfile profile) {
        // A null profile is ignored, since the suffix needs its id.
        if (profile == null) {
            return;
        }
        // One editor collects all removals so they are applied together.
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String name : PROFILE_KEYS) {
            editor.remove(name + getProfileKey(profile));
        }
        // Days 1 to 3 match the per-day keys written through dayKey.
        for (int day = 1; day <= 3; day++) {
            for (String name : DAY_KEYS) {
                editor.remove(dayKey(name, profile, day));
            }
        }
        // Afterwards the getters return their defaults: week 1, day 1, level 0, an empty history,
        // and hasResult true. Selection and running-state keys stay as they are.
        editor.apply();
    }

    private static ArrayList<Integer> parseList(String text) {
        ArrayList<Integer> list = new ArrayList<>();
        // Parts are trimmed before parsing and empty parts are skipped, such as the one after the
        // last semicolon or the whole of "". A part that is not a whole number throws
        // NumberFormatException.
        for (String part : text.split(";")) {
            if (!part.isEmpty()) {
                list.add(Integer.parseInt(part.trim()));
            }
        }
        return list;
    }
}
