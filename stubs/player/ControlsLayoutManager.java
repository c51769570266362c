package player;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Stand-in for media3's control layout manager: hides the controls a while after the last touch,
 * and fades the overflow row in and out.
 */
public final class ControlsLayoutManager {
    public static final long HIDE_DELAY_MS = 5000L;

    public final View controls;
    public final ValueAnimator showOverflowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator hideOverflowAnimator = ValueAnimator.ofFloat(1f, 0f);
    private final Runnable hide;

    public ControlsLayoutManager(View controls, View overflow) {
        this.controls = controls;
        this.hide = () -> controls.setVisibility(View.GONE);
        ValueAnimator.AnimatorUpdateListener fade = animator -> overflow.setAlpha((Float) animator.getAnimatedValue());
        showOverflowAnimator.addUpdateListener(fade);
        hideOverflowAnimator.addUpdateListener(fade);
    }

    /** Shows the controls and restarts the hide countdown. */
    public void resetHideTimer() {
        controls.removeCallbacks(hide);
        controls.setVisibility(View.VISIBLE);
        controls.postDelayed(hide, HIDE_DELAY_MS);
    }
}
