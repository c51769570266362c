/*
 * Routes clicks from many unrelated views through one listener. The action code given at
 * construction selects a switch branch, and each branch casts component to the type it expects.
 * The code and component must match, or the cast throws ClassCastException at click time. Any code
 * not listed falls to the default branch, which treats component as a ScreenLayout.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;
import common.ToastHelper;
import model.UserProfile;
import panels.ActionPanel;
import player.ControlsLayoutManager;
import prefs.WorkoutPrefs;
import screens.ScreenView;
import app.purchase.PurchaseDialog;
import app.pullups.tracking.ServiceNotifications;
import app.pullups.tracking.TestTimerService;

/**
 * Custom click listener.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final int action;
    public final Object component;

    public DispatchClickListener(int action, Object component) {
        super(); this.action = action; this.component = component;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            // Applies whichever profile is currently selected, so selectedIndex must point inside
            // the profiles list.
            case 2: {
                ProfileView profileView = (ProfileView) component;
                UserProfile profile = profileView.profiles.get(profileView.selectedIndex);
                profileView.activity.applyProfile(profile);
                return;
            }
            case 3: {
                final FitnessTestLayout layout = (FitnessTestLayout) component;
                final TextView actionButton = layout.actionButton;
                final MainActivity activity = layout.activity;
                // The button toggles the fitness test: a tap while running stops it and asks about
                // saving, and a tap while idle starts it.
                if (layout.running) {
                    // if the service is still running, flag it and post a delayed task
                    if (TestTimerService.running) {
                        // The service is flagged paused at once, and StopOrBeepRunnable with code
                        // 2 runs on the main thread 1500 ms later.
                        TestTimerService.paused = true;
                        Handler pauseHandler = new Handler(Looper.getMainLooper());
                        pauseHandler.postDelayed(new app.pullups.tracking.StopOrBeepRunnable(2, activity), 1500L);
                    }
                    layout.running = false;
                    // update button text
                    actionButton.setText(R.string.btn_start);
                    // retrieve test value from preference manager
                    final int totalPullups = WorkoutPrefs.getInt(0, activity, "state_test_value");
                    // ask whether to save the result
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                    builder.setTitle(R.string.dialog_test_complete_title);
                    final String msgDesc = activity.getString(R.string.lbl_total_pullups) + " " + ScreenMetrics.formatCount(totalPullups);
                    builder.setMessage(msgDesc);
                    builder.setPositiveButton(R.string.btn_save, new ConfirmClickListener(layout, totalPullups));
                    builder.setNegativeButton(R.string.btn_cancel, new TestActionListener(layout, 0));
                    // The dialog cannot be cancelled, so the user must pick save, which hands the
                    // total to ConfirmClickListener, or cancel, which goes to TestActionListener
                    // with code 0.
                    builder.setCancelable(false);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // update instance to running
                    layout.running = true;
                    // update button text
                    actionButton.setText(R.string.btn_done);
                    // start the timer service if it is not running
                    if (!TestTimerService.running) {
                        Intent intent = new Intent(activity, TestTimerService.class);
                        // Before Android O a plain startService is used; from O on, background
                        // service starts are restricted, so the launch goes through the
                        // foreground-service helper.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            activity.startService(intent);
                        } else {
                            ServiceNotifications.launchForegroundService(activity, intent);
                        }
                    }
                }
                return;
            }
            case 0: {
                ValueInputDialog.ValueInputLayout valueInputLayout = (ValueInputDialog.ValueInputLayout) component;
                ValueInputDialog dialog = valueInputLayout.dialog;
                final String value = dialog.valueField.getText().toString().trim();
                int val = 0; boolean valid = false;
                try {
                    val = Integer.parseInt(value);
                    // Only whole numbers from 0 to the profile goal inclusive pass. With goal 20,
                    // "20" is accepted, while "21", "-1", "" and "abc" all show the error toast
                    // and leave the dialog open.
                    if(val >= 0 && val <= dialog.profile.goal) valid = true;
                } catch(NumberFormatException nex) { /* not a number, reported as invalid below */ }
                // apply the value and close the dialog
                if(valid) {
                    dialog.callback.setValue(val);
                    dialog.cancel();
                } else ToastHelper.show(dialog.activity, R.string.err_invalid_value, ToastHelper.ToastType.TOAST_ERROR);
                return;
            }
            case 1:
                ((InfoDialog.InfoLayout) component).dialog.cancel();
                return;
            case 7:
                PurchaseDialog.updateSelection(((PurchaseDialog.PurchaseLayout) component).dialog, 1);
                return;
            case 4:
                ((ActionPanel.PanelLayout) component).handleClick();
                return;
            case 5: {
                androidx.media3.ui.PlayerControlView controlView = (androidx.media3.ui.PlayerControlView) component;
                // Sets the opposite of the current full-screen state, so repeated clicks toggle it
                // back and forth.
                controlView.setFullScreen(!controlView.isFullScreen);
                return;
            }
            case 6: {
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) component;
                // Every click in the controls restarts the hide timer, keeping them on screen.
                // Only the two overflow buttons also start an animation; other view ids do nothing
                // more.
                layoutManager.resetHideTimer();
                if (view.getId() == R.id.exo_overflow_show) {
                    layoutManager.showOverflowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    layoutManager.hideOverflowAnimator.start();
                }
                return;
            }
            default:
                ScreenView.update(((ScreenView.ScreenLayout) component).screen, 1);
                return;
        }
    }
}
