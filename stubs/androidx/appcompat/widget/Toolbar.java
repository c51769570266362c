package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

/** Stand-in for appcompat's Toolbar: a bar whose overflow menu m() opens. */
public class Toolbar extends FrameLayout {
    private final PopupMenu overflow;

    public Toolbar(Context context) {
        super(context);
        overflow = new PopupMenu(context, this);
    }

    /** Shows the overflow menu. */
    public void m() {
        overflow.show();
    }
}
