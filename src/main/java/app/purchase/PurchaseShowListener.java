/*
 * On show, starts a once-per-second countdown refresh, but only while time is left in the promo.
 * The Timer is stored in the dialog, where PurchaseDismissListener cancels it.
 */
package app.purchase;

import android.content.DialogInterface;

import androidx.emoji2.text.n_2;

import java.util.Timer;
import java.util.TimerTask;

/** Starts the promo countdown when the purchase dialog shows while the promo runs. */
public final class PurchaseShowListener implements DialogInterface.OnShowListener {

    public final PurchaseDialog dialog;

    public PurchaseShowListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // n_2.r returns 0 both before the promo starts and after it ends, so in either case no
        // timer is started.
        if (n_2.r(dialog.activity) <= 0) {
            return;
        }
        // Created as a daemon timer, so its thread does not keep the process alive. The first run
        // comes after 1 s and then every 1 s.
        dialog.countdownTimer = new Timer(true);
        dialog.countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view update is moved to the UI
                // thread.
                dialog.activity.runOnUiThread(() -> PurchaseDialog.updateCountdown(dialog));
            }
        }, 1000, 1000);
    }
}
