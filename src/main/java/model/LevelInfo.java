/*
 * Maps a result to one of twenty levels against a profile's goal. findLevel tests every level's
 * target and keeps the last one reached. Level names come in five groups of four.
 */
package model;

import com.belritor.pullups.R;

/**
 * Twenty levels on the way to a profile's goal: level n is reached with n twentieths of the goal
 * (rounded up), so LEVEL20 means the goal itself.
 */
public enum LevelInfo {
    LEVEL1, LEVEL2, LEVEL3, LEVEL4, LEVEL5, LEVEL6, LEVEL7, LEVEL8, LEVEL9, LEVEL10,
    LEVEL11, LEVEL12, LEVEL13, LEVEL14, LEVEL15, LEVEL16, LEVEL17, LEVEL18, LEVEL19, LEVEL20;

    private static final int[] NAMES = {
            R.string.level_name_beginner, R.string.level_name_novice, R.string.level_name_intermediate,
            R.string.level_name_advanced, R.string.level_name_elite
    };

    /** Level number, 1 to 20. */
    public int getValue() {
        return ordinal() + 1;
    }

    /** Name of the level's group of four. */
    public int getNameRes() {
        // Ordinals 0 to 3 take the first name and 16 to 19 the fifth, so the array must hold
        // exactly five entries.
        return NAMES[ordinal() / 4];
    }

    /** The level for a number, kept within 1 to 20. */
    public static LevelInfo fromValue(int value) {
        LevelInfo[] all = values();
        // Out-of-range numbers are clamped: 0 or less gives LEVEL1, and 25 gives LEVEL20.
        return all[Math.max(0, Math.min(all.length - 1, value - 1))];
    }

    /** Reps needed for the level under the profile's goal. */
    public static int getTarget(LevelInfo level, UserProfile profile) {
        // The int product is divided as a double and rounded up: a goal of 100 at level 3 needs
        // 15, and a goal of 15 at level 1 needs ceil(0.75) = 1.
        return (int) Math.ceil(profile.goal * level.getValue() / 20.0);
    }

    /** The highest level whose target the result reaches; LEVEL1 below that. */
    public static LevelInfo findLevel(UserProfile profile, int result) {
        // With a positive goal the targets never fall as the level rises, so the scan ends on the
        // highest level reached. A result below the LEVEL1 target still gets LEVEL1. A goal of 0
        // makes every target 0, so any result of 0 or more gives LEVEL20.
        LevelInfo found = LEVEL1;
        for (LevelInfo level : values()) {
            if (result >= getTarget(level, profile)) {
                found = level;
            }
        }
        return found;
    }
}
