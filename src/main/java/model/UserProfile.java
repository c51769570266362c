/*
 * Plain mutable holder of a profile's fields; all fields are public and set by the constructor, so
 * other code reads and changes them directly.
 */
package model;

/** A training profile: its id, goal (the reps the programme aims at) and name. */
public final class UserProfile {
    /**
     * The id also forms the suffix of the per-profile preference keys, as getProfileKey shows.
     */
    public int id;
    public int goal;
    public String name;
    /** Key of the app the profile belongs to, sent with leaderboard scores. */
    public String appKey;
    public String tag;
    public boolean isDefault;

    public UserProfile(int id, int goal, String name, String appKey, String tag, boolean isDefault) {
        this.id = id;
        this.goal = goal;
        this.name = name;
        this.appKey = appKey;
        this.tag = tag;
        this.isDefault = isDefault;
    }
}
