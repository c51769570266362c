/*
 * The constructor sets no content. InfoLayout is an empty RelativeLayout whose dialog field points
 * back at its enclosing InfoDialog, so a listener that holds the layout can close the dialog.
 */
package app.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import common.BaseDialog;

/** Dialog whose layout DispatchClickListener 1 closes; nothing shows one. */
public final class InfoDialog extends BaseDialog {

    public InfoDialog(Context context) {
        super(context);
    }

    public final class InfoLayout extends RelativeLayout {

        public final InfoDialog dialog = InfoDialog.this;

        public InfoLayout(Context context) {
            super(context);
        }
    }
}
