/*
 * Dispatches on kind and casts target to what that kind needs, so the creator must pair them: a
 * WorkoutService for 2 and a Context for 4. A mismatched target throws ClassCastException, and any
 * other kind does nothing.
 */
package app.pullups.tracking;

import common.ScreenMetrics;

/**
 * Kind 2: the workout service's beep when three seconds are left. Kind 4: writes the app profile.
 */
public final class BeepOrProfileRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BeepOrProfileRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2 -> ScreenMetrics.playSound((WorkoutService) target, "beep.mp3");
            case 4 -> androidx.profileinstaller.ProfileInstaller.writeProfile((android.content.Context) target);
        }
    }
}
