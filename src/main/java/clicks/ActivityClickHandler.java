/*
 * Opens a new purchase dialog for the activity on every click. Neither the stored action number
 * nor the clicked view changes what a click does.
 */
package clicks;

import android.view.View;

import com.belritor.pullups.main.MainActivity;

import app.purchase.PurchaseDialog;

/**
 * Click listener of the profiles page's purchase button (action 2): opens the purchase dialog.
 */
public final class ActivityClickHandler implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public ActivityClickHandler(int action, MainActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PurchaseDialog(activity).show();
    }
}
