/*
 * Fixed table pairing each exercise's id with a rep factor, plus the formula that turns a test
 * result and a percent into the reps of one set.
 */
package model;

/**
 * Per-exercise factor applied to the share of the test result each set asks for (1: the share as
 * it is). The id is the exercise's id, which is also the id of that exercise's default profile.
 */
public enum LevelTable {
    PULLUPS(1, 1.0f),
    JUMPS(2, 1.0f),
    PLANK(3, 1.0f),
    RUN(4, 1.0f),
    DIPS(5, 1.0f),
    PUSHUPS(6, 1.0f),
    SITUPS(7, 1.0f),
    SQUATS(8, 1.0f);

    private final int id;
    private final float ratio;

    LevelTable(int id, float ratio) {
        this.id = id;
        this.ratio = ratio;
    }

    public int getId() {
        return id;
    }

    public float getRatio() {
        return ratio;
    }

    /** Reps of a set: percent of the test result, scaled by the ratio, at least 1. */
    public static int computeReps(float ratio, int result, int percent) {
        // Example: result 10, ratio 1 and percent 55 give 5.5, rounded to 6; result 8 at percent 5
        // gives 0.4, which rounds to 0 and is raised to 1.
        return Math.max(1, Math.round(result * ratio * percent / 100f));
    }
}
