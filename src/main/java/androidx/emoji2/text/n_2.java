/*
 * Computes how much of the promo is left from the start time stored in the prefs. The duration is
 * 24 hours, that is 24 × 3,600,000 ms.
 */
package androidx.emoji2.text;

import android.content.Context;

/**
 * The promo countdown (r).
 */
public final class n_2 {

    /** How long the promo runs after it starts (KEY_PROMO_TIME holds the start). */
    public static final long PROMO_DURATION_MS = 24L * 3600000L;

    private n_2() {
    }

    /** Milliseconds of promo left; 0 before the promo starts and once it has ended. */
    public static long r(Context context) {
        long start = context.getSharedPreferences("powerups_pullups_prefs", 0).getLong("KEY_PROMO_TIME", 0);
        // Example: 6 hours after the start, 86,400,000 − 21,600,000 leaves 64,800,000 ms. With no
        // start stored (0), the sum is far below zero and clamps to 0.
        return Math.max(0, start + PROMO_DURATION_MS - System.currentTimeMillis());
    }
}
