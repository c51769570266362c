/*
 * update skips a repeated state, so the listener hears only changes.
 */
package screens;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.function.IntConsumer;

/** Stand-in for a library's screen with a state number; its listener hears each new state. */
public final class ScreenView {
    public int state;
    public final IntConsumer listener;

    public ScreenView(IntConsumer listener) {
        this.listener = listener;
    }

    public static void update(ScreenView screen, int state) {
        if (screen.state == state) return;
        screen.state = state;
        screen.listener.accept(state);
    }

    public static final class ScreenLayout extends FrameLayout {
        public final ScreenView screen;

        public ScreenLayout(Context context, ScreenView screen) {
            super(context);
            this.screen = screen;
        }
    }
}
