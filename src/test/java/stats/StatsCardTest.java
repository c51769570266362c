/*
 * Drives the settings page of a started MainActivity by clicking its rows in turn. The rate and
 * privacy rows must start view intents with fixed URIs. The feedback row opens a dialog whose send
 * starts a mailto intent carrying the typed text. The reset row, once confirmed, must empty the
 * saved history of the profile loaded at the start.
 */
package stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import chart.FeedbackDialog;

import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class StatsCardTest {
    @Test
    public void settingsPageOpensRateFeedbackPrivacyAndResetsTheProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mainLayout.navigator.mainPager.mainView.profileView.actionButton.performClick();
        UserProfile profile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
        // Saves one result, so the history has an entry the reset must remove; without it the
        // final emptiness check would pass trivially.
        activity.recordRepetitions(7);
        StatsCard page = activity.mainLayout.navigator.mainPager.settingsView;
        // getNextStartedActivity hands out started intents in order and consumes each one, so
        // every click is checked against the intent it started.
        ShadowActivity started = shadowOf(activity);

        page.items.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.fitness", started.getNextStartedActivity().getDataString());
        page.items.getChildAt(5).performClick();
        assertEquals("https://fitness.example/policy/privacy.html", started.getNextStartedActivity().getDataString());

        page.items.getChildAt(1).performClick();
        // The feedback dialog is taken as the latest dialog shown, so no other dialog may appear
        // between the click and this cast.
        FeedbackDialog feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        feedback.messageField.setText("More levels please");
        feedback.send();
        Intent mail = started.getNextStartedActivity();
        assertEquals("mailto:" + FeedbackDialog.ADDRESS, mail.getDataString());
        assertEquals("More levels please", mail.getStringExtra(Intent.EXTRA_TEXT));

        page.items.getChildAt(4).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the confirmation posted to the main looper before the history is read.
        ShadowLooper.idleMainLooper();
        assertTrue(WorkoutPrefs.getHistory(activity, profile).isEmpty());
    }
}
