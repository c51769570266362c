/*
 * Counterpart of PurchaseShowListener. It cancels the Timer that listener started and clears the
 * field, so no further countdown updates are posted for a closed dialog. The null check covers a
 * dialog shown while no promo ran, which never got a timer.
 */
package app.purchase;

import android.content.DialogInterface;

/** Stops the promo countdown when the purchase dialog closes. */
public final class PurchaseDismissListener implements DialogInterface.OnDismissListener {

    public final PurchaseDialog dialog;

    public PurchaseDismissListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.countdownTimer != null) {
            dialog.countdownTimer.cancel();
            dialog.countdownTimer = null;
        }
    }
}
