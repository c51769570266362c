package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import s0.b0_2;

/**
 * Stand-in for media3's player control view: the player it controls (I0), its settings window
 * (J) and its full-screen state (J0).
 */
public class c_2 extends FrameLayout {
    /** The player side the controls use. */
    public interface Player {
        boolean J(int command);

        b0_2 R();

        void h(b0_2 parameters);
    }

    public Player I0;
    public final PopupWindow J;
    public boolean J0;

    public c_2(Context context) {
        super(context);
        J = new PopupWindow(context);
    }

    /** Sets the full-screen state; the view shows it as its activated state. */
    public void o(boolean fullScreen) {
        J0 = fullScreen;
        setActivated(fullScreen);
    }

    /** Brings the controls up to date: they are usable only with a player. */
    public void refresh() {
        setEnabled(I0 != null);
        setActivated(J0);
    }

    /** A row of the settings window; this$0$ is the control view it belongs to. */
    public static final class i_2 {
        public final c_2 this$0$;

        public i_2(c_2 owner) {
            this.this$0$ = owner;
        }
    }
}
