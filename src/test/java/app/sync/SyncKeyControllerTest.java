/*
 * Runs end-to-end export and import of app data by a short key against a local SyncServer started
 * on a free port for each test. setUp builds MainActivity and then points SyncKeyController's
 * KEY_SERVER_URL preference at that server; tearDown stops it. Export starts from
 * ButtonClickHandler kind 3, which shows a SyncKeyDialog holding the new key. Import types a key
 * into a SyncKeyDialog and presses every button in it. Server replies arrive off the main thread,
 * so runUntil polls while idling the main looper.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import data.ProfileLoader;
import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;
import reminders.ReminderScheduler;
import syncserver.SyncServer;
import ui.clicks.ButtonClickHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SyncKeyControllerTest {

    private SyncServer server;
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 makes the server pick any free port, and the URL is then built from
        // server.port().
        server = SyncServer.start(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = activity.getSharedPreferences(WorkoutPrefs.PREFS, 0);
        // commit writes synchronously, so the URL is in place before any test click.
        prefs.edit().putString(SyncKeyController.KEY_SERVER_URL, "http://localhost:" + server.port() + "/sync/").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s, before the final assert fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Presses every Button under the view in depth-first order, so all of a dialog's buttons are
     * pressed, first to last.
     */
    private static void clickButton(View view) {
        if (view instanceof Button) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private SyncKeyDialog importKey(String key) {
        SyncKeyDialog dialog = new SyncKeyDialog(activity, new SyncKeyController(), true, "");
        dialog.show();
        // The key is typed into keyField before the buttons are pressed, so the press acts on it.
        dialog.keyField.setText(key);
        clickButton(dialog.getWindow().getDecorView());
        return dialog;
    }

    @Test
    public void exportedDataComeBackByKeyOnAFreshInstall() throws Exception {
        UserProfile profile = ProfileLoader.loadProfiles(activity, ExerciseType.PULLUPS).get(0);
        WorkoutPrefs.setWeek(activity, profile, 3);
        WorkoutPrefs.setLevel(activity, profile, 5);
        WorkoutPrefs.addSession(activity, profile, 12);
        WorkoutPrefs.putInt(1, activity, "IAB_PURCHASED_inapp");
        // Reminder days are stored as a bit mask with bits 2 and 4 set (20), and the time as 6 *
        // 60 + 45 = 405.
        prefs.edit().putInt(ReminderScheduler.KEY_DAYS, 1 << 2 | 1 << 4).putInt(ReminderScheduler.KEY_TIME, 6 * 60 + 45).commit();

        // Starting the export shows the key dialog only after the server replies, hence the wait.
        new ButtonClickHandler(3, activity).onClick(null);
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof SyncKeyDialog);
        SyncKeyDialog shown = (SyncKeyDialog) ShadowDialog.getLatestDialog();
        String key = shown.keyField.getText().toString();
        // The key is seven letters or digits.
        assertTrue(key.matches("[0-9A-Za-z]{7}"));
        // Pressing the dialog's buttons copies the key to the clipboard.
        clickButton(shown.getWindow().getDecorView());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String url = prefs.getString(SyncKeyController.KEY_SERVER_URL, null);
        // Clearing everything except the server URL stands for a fresh install, and the week falls
        // back to 1.
        prefs.edit().clear().putString(SyncKeyController.KEY_SERVER_URL, url).commit();
        assertEquals(1, WorkoutPrefs.getWeek(activity, profile));

        importKey(key);
        runUntil(() -> WorkoutPrefs.getWeek(activity, profile) == 3);
        assertEquals(5, WorkoutPrefs.getLevel(activity, profile));
        assertEquals(1, WorkoutPrefs.countSessions(activity, profile));
        // The imported reminder settings schedule an alarm again.
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        // The purchase state is not carried by the export.
        assertFalse(WorkoutPrefs.isPremium(activity));
    }

    @Test
    public void emptyOrUnknownKeyOrStoppedServerShowAnErrorAndChangeNothing() throws Exception {
        UserProfile profile = ProfileLoader.loadProfiles(activity, ExerciseType.PULLUPS).get(0);
        WorkoutPrefs.setWeek(activity, profile, 2);

        // A blank key is rejected with msg_nokey and the dialog stays open.
        SyncKeyDialog dialog = importKey("  ");
        assertEquals(activity.getString(R.string.msg_nokey), toastText());
        assertTrue(dialog.isShowing());

        // An unknown key gives msg_error and leaves the week at 2.
        importKey("Abc1234");
        runUntil(() -> activity.getString(R.string.msg_error).equals(toastText()));
        assertEquals(2, WorkoutPrefs.getWeek(activity, profile));

        server.stop();
        // The toast is reset so the earlier error toast cannot satisfy the next wait.
        ShadowToast.reset();
        importKey("Abc1234");
        runUntil(() -> activity.getString(R.string.msg_error).equals(toastText()));
        assertEquals(2, WorkoutPrefs.getWeek(activity, profile));

        ShadowToast.reset();
        // With the server stopped, export also fails: an error toast appears and the latest dialog
        // is not showing.
        new ButtonClickHandler(3, activity).onClick(null);
        runUntil(() -> activity.getString(R.string.msg_error).equals(toastText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
