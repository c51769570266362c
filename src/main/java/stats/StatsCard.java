/*
 * Builds the settings page as a title with a vertical column of tappable text rows under it. The
 * constructor adds each row through item, so rows appear on screen in the order of the calls. Each
 * row gets its own click listener: either a ButtonClickHandler of some kind, or a lambda that
 * opens a dialog.
 */
package stats;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sync.SyncKeyController;
import app.sync.SyncKeyDialog;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import ui.clicks.ButtonClickHandler;
import ui.clicks.DialogHelper;
import ui.clicks.ResetDialogListener;

/** Settings page (pager page 4): rate link, feedback, export, import, profile reset and privacy policy. */
public final class StatsCard extends RelativeLayout {
    public final MainActivity activity;
    public final TextView title;
    public final LinearLayout items;

    public StatsCard(MainActivity activity) {
        super(activity);
        this.activity = activity;
        // The title is added before the column because the column's BELOW rule refers to the
        // title's view id.
        title = ScreenMetrics.createTitle(R.string.tab_settings_title, activity);
        addView(title);
        items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        item(R.string.tab_settings_rate, new ButtonClickHandler(0, activity));
        item(R.string.tab_settings_feedback, new ButtonClickHandler(2, activity));
        item(R.string.btn_export, new ButtonClickHandler(3, activity));
        // Each tap on the import row opens a new SyncKeyDialog with a fresh SyncKeyController.
        item(R.string.btn_import, v -> new SyncKeyDialog(activity, new SyncKeyController(), true, "").show());
        // Passing -1 as the title resource makes showConfirm skip the title, since it only sets
        // positive ids. The yes button runs ResetDialogListener kind 1.
        item(R.string.tab_settings_reset, v -> DialogHelper.showConfirm(activity, -1, R.string.dlg_reset_message,
                R.string.btn_yes, R.string.btn_no, new ResetDialogListener(1, activity)));
        item(R.string.tab_settings_privacy, new ButtonClickHandler(4, activity));
        LayoutParams itemsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The column is placed under the title by the title's id, so it relies on createTitle
        // having given the title one.
        itemsParams.addRule(BELOW, title.getId());
        addView(items, itemsParams);
    }

    /**
     * Adds one full-width row of fixed rowHeight to the column. The text is centred vertically,
     * with the screen margin on both sides.
     */
    private void item(int resId, View.OnClickListener listener) {
        TextView item = ScreenMetrics.createLabel(activity, resId, ScreenMetrics.subtitleSize, NO_ID);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(ScreenMetrics.margin, 0, ScreenMetrics.margin, 0);
        item.setOnClickListener(listener);
        items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenMetrics.rowHeight));
    }
}
