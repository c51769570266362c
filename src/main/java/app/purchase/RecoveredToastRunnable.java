/*
 * Refreshes the activity's stats and, when asked, shows the purchase_msg_recovered success toast.
 */
package app.purchase;

import common.ToastHelper;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

public final class RecoveredToastRunnable implements Runnable {

	public final boolean showToast;

	public final MainActivity activity;

	public RecoveredToastRunnable(MainActivity activity, boolean showToast) {
		this.activity = activity;
		this.showToast = showToast;
	}

	@Override
	public final void run() {
		MainActivity mainActivity = activity;
		// The stats refresh runs whether or not the toast is shown.
		mainActivity.refreshStats();
		if (showToast) {
			ToastHelper.show(mainActivity, R.string.purchase_msg_recovered, ToastHelper.ToastType.TOAST_SUCCESS);
		}
	}
}
