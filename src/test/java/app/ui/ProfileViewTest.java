/*
 * Robolectric tests of the profile page: while locked it shows the single default profile, and
 * once the purchase pref is set profiles can be created, renamed and deleted. The static helpers
 * find, click and lastToast are also imported by FitnessTestTest and WorkoutDayTest, so their
 * behaviour matters beyond this class. openEdit fills the edit dialog and presses OK, then idles
 * the looper so that validation toasts and list updates have run before the caller checks them.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belritor.pullups.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.purchase.PurchaseDialog;
import data.ProfileLoader;
import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {

    MainActivity activity;
    ProfileView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = activity.mainLayout.navigator.mainPager.mainView.profileView;
    }

    /** The first view under root whose text is the given string, or null. */
    static View find(View root, String text) {
        // A depth-first search in child order, in which a node that matches wins before its
        // children are searched. contentEquals compares the text as a CharSequence, so styled text
        // matches too. The recursion stops at any view that is not a ViewGroup, and an absent text
        // gives null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static boolean click(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, so any labelled view in the window is found. If
        // the text is absent, find returns null and this throws a NullPointerException. The result
        // is performClick's, which is true when a click listener ran.
        return find(dialog.getWindow().getDecorView(), text).performClick();
    }

    static String lastToast() {
        // Idles first, because the toast is shown through posted work. The cast holds only for
        // toasts whose view is a TextView.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    ProfileEditDialog openEdit(View button, String name, String goal) {
        button.performClick();
        // The button must open a ProfileEditDialog. The dialog is returned so callers can check
        // whether OK closed it.
        ProfileEditDialog dialog = (ProfileEditDialog) ShadowDialog.getLatestDialog();
        dialog.nameField.setText(name);
        dialog.goalField.setText(goal);
        assertTrue(click(dialog, "OK"));
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void lockedPageContinuesWithDefaultAndOffersPurchase() {
        // Without a purchase the list holds only the default profile, and the purchase button is
        // visible.
        assertEquals(1, view.profiles.size());
        assertTrue(view.profiles.get(0).isDefault);
        assertEquals(View.VISIBLE, view.purchaseButton.getVisibility());
        // A second profile is saved and reloaded so that index 1 can be clicked. While the page is
        // locked, that click opens the locked dialog and leaves the selection at 0.
        ProfileLoader.saveProfiles(activity, ExerciseType.PULLUPS, new java.util.ArrayList<>(java.util.List.of(
                new UserProfile(1000, 40, "Second", "", "", false))));
        view.profiles = ProfileLoader.loadProfiles(activity, ExerciseType.PULLUPS);
        view.listView.performItemClick(null, 1, 1);
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked instanceof ProfileLockedDialog);
        assertEquals(0, view.selectedIndex);
        // Purchase in the locked dialog opens the purchase dialog but sets no premium flag.
        assertTrue(click(locked, "Purchase"));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
        assertFalse(WorkoutPrefs.isPremium(activity));
        view.continueButton.performClick();
        // Continue keeps the default profile, whose id equals the exercise type's id.
        assertEquals(ExerciseType.PULLUPS.getId(), WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS).id);
    }

    @Test
    public void unlockedProfilesAreCreatedEditedAndDeleted() {
        // Setting this pref and recomputing the lock state unlocks the page without a purchase
        // flow.
        WorkoutPrefs.putInt(1, activity, "IAB_PURCHASED_inapp");
        view.updateLockState();
        // Rename and delete on the default profile open no dialog.
        view.renameView.performClick();
        view.deleteView.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // A valid new profile closes the dialog, is appended to the list and becomes the selection
        // at index 1.
        ProfileEditDialog dialog = openEdit(view.newProfileView, "Anna", "40");
        assertFalse(dialog.isShowing());
        assertEquals(2, view.profiles.size());
        assertEquals(1, view.selectedIndex);
        int id = view.profiles.get(1).id;

        openEdit(view.renameView, "Bea", "60");
        UserProfile edited = view.profiles.get(1);
        assertEquals(id, edited.id);
        assertEquals("Bea", edited.name);
        assertEquals(60, edited.goal);
        // Renaming keeps the id and updates name and goal, and a goal of 60 stores a target of 6
        // under the profile's key.
        assertEquals(6, WorkoutPrefs.getInt(0, activity, "target" + WorkoutPrefs.getProfileKey(edited)));

        view.deleteView.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete returns to the default at index 0. No stored profiles remain, so
        // the default is not among the saved ones.
        ShadowLooper.idleMainLooper();
        assertEquals(1, view.profiles.size());
        assertEquals(0, view.selectedIndex);
        assertTrue(ProfileLoader.readProfiles(activity, ExerciseType.PULLUPS).isEmpty());
    }

    @Test
    public void invalidProfileInputShowsErrorAndSavesNothing() {
        WorkoutPrefs.putInt(1, activity, "IAB_PURCHASED_inapp");
        view.updateLockState();
        // Each invalid input keeps the dialog open and shows its own toast: a name of only a
        // space, an empty goal, or a goal of 24, below the minimum of 25. Nothing is saved, and
        // only the default stays listed.
        assertTrue(openEdit(view.newProfileView, " ", "40").isShowing());
        assertEquals("Enter a name", lastToast());
        assertTrue(openEdit(view.newProfileView, "Anna", "").isShowing());
        assertEquals("Enter a goal", lastToast());
        assertTrue(openEdit(view.newProfileView, "Anna", "24").isShowing());
        assertEquals("The goal must be at least 25", lastToast());
        assertTrue(ProfileLoader.readProfiles(activity, ExerciseType.PULLUPS).isEmpty());
        assertEquals(1, view.profiles.size());
    }
}
