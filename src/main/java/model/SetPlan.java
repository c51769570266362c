/*
 * Holds one day's plan: the constructor copies the given rep counts, in order, into a growable
 * list and keeps the rest length.
 */
package model;

import java.util.ArrayList;

/** One workout day of the plan: the reps of each set and the rest in seconds between sets. */
public final class SetPlan {
    public final ArrayList<Integer> reps = new ArrayList<>();
    public final int seconds;

    public SetPlan(int[] reps, int seconds) {
        for (int r : reps) {
            this.reps.add(r);
        }
        this.seconds = seconds;
    }
}
