/*
 * Checks how LevelInfo maps a result to one of twenty levels relative to a profile's goal, and how
 * a level's target reps come back out. The asserts match a target for level k of goal * k / 20
 * rounded up. The level is the highest one whose target the result reaches, with a floor of LEVEL1
 * and a cap of LEVEL20.
 */
package model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelInfoTest {

    /**
     * Builds a non-default user profile in which only the goal varies.
     */
    private static UserProfile profile(int goal) {
        return new UserProfile(1000, goal, "p", "", "", false);
    }

    @Test
    public void levelComesFromResultAndGoal() {
        UserProfile p100 = profile(100);
        // With goal 100 the targets step by 10. 0 and 9 reach no target above level 1, 10 reaches
        // LEVEL2, 99 stops at LEVEL19, and anything from 100 up is LEVEL20.
        assertEquals(LevelInfo.LEVEL1, LevelInfo.findLevel(p100, 0));
        assertEquals(LevelInfo.LEVEL1, LevelInfo.findLevel(p100, 9));
        assertEquals(LevelInfo.LEVEL2, LevelInfo.findLevel(p100, 10));
        assertEquals(LevelInfo.LEVEL19, LevelInfo.findLevel(p100, 99));
        assertEquals(LevelInfo.LEVEL20, LevelInfo.findLevel(p100, 100));
        assertEquals(LevelInfo.LEVEL20, LevelInfo.findLevel(p100, 250));
        // the same result is a lower level under a higher goal; targets round up (25 * 2 / 20 = 2.5 -> 3)
        assertEquals(LevelInfo.LEVEL5, LevelInfo.findLevel(profile(200), 50));
        assertEquals(LevelInfo.LEVEL1, LevelInfo.findLevel(profile(25), 2));
        assertEquals(LevelInfo.LEVEL2, LevelInfo.findLevel(profile(25), 3));
    }

    @Test
    public void nextTargetIsTheFollowingLevelsReps() {
        UserProfile p = profile(100);
        // 37 reaches level 7's target of 35 but not level 8's target of 40, so the next target
        // shown to the user is 40.
        LevelInfo level = LevelInfo.findLevel(p, 37);
        assertEquals(7, level.getValue());
        assertEquals(40, LevelInfo.getTarget(LevelInfo.fromValue(level.getValue() + 1), p));
        // past the last level the number stays on LEVEL20, whose target is the goal
        assertEquals(LevelInfo.LEVEL20, LevelInfo.fromValue(21));
        assertEquals(100, LevelInfo.getTarget(LevelInfo.LEVEL20, p));
    }
}
