/*
 * The action code fixes the payload's type, and each case casts the payload, so a mismatched pair
 * throws ClassCastException on click. The cases hide an overlay, toggle the header height, close
 * dialogs, save an edited or new profile, apply the selected profile, forward a settings click,
 * reset player text tracks, or dismiss the purchase dialog. The profile case is the only one with
 * logic: it validates the dialog fields and writes the stored profile list. It then refreshes the
 * profile view and closes the dialog only on success.
 */
package ui.clicks;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import app.purchase.PurchaseDialog;
import app.ui.CongratsDialog;
import app.ui.ProfileEditDialog;
import app.ui.ProfileView;
import app.ui.TestCompleteDialog;

import data.ProfileLoader;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import settings.NotificationSettingsDialog;

import common.ToastHelper;

import model.ExerciseType;
import model.LevelInfo;
import model.UserProfile;

import prefs.WorkoutPrefs;

import androidx.media3.common.TrackSelectionParameters;

import java.util.ArrayList;

/**
 * Click listener that dispatches on an action index to the handler for the given payload.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int action;
    public final Object payload;

    public ViewClickHandler(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((OverlayView) payload).setVisibility(View.GONE);
                break;
            case 1: {
                HeaderView header = (HeaderView) payload;
                // Passes the collapsed and expanded heights to the header's toggle.
                header.toggle.apply(header.collapsedHeight, header.expandedHeight);
                break;
            }
            case 2:
                ((CongratsDialog.CongratsContentView) payload).owner.cancel();
                break;
            case 3: {
                // Checks the trimmed name, then the goal text, then the goal value. The first
                // failure shows an error toast and leaves the dialog open.
                ProfileEditDialog dialog = ((ProfileEditDialog.ProfileEditLayout) payload).owner;
                ProfileView profileView = dialog.listener;
                Context context = dialog.activity;
                String name = dialog.nameField.getText().toString().trim();
                String goalString = dialog.goalField.getText().toString().trim();
                boolean empty = "".equals(name);
                final ToastHelper.ToastType toastType = ToastHelper.ToastType.TOAST_ERROR;
                if (empty) {
                    ToastHelper.show(context, R.string.msg_profile_name_empty, toastType);
                } else if ("".equals(goalString)) {
                    ToastHelper.show(context, R.string.msg_main_goal_empty, toastType);
                } else {
                    // Integer.parseInt throws NumberFormatException for text that is not a whole
                    // int; it is not caught here.
                    int value = Integer.parseInt(goalString);
                    final int minGoal = 25;
                    if (value < minGoal) {
                        // The message is the invalid-goal text followed by a space and 25.
                        final String message = context.getString(R.string.msg_main_goal_invalid) + " " + String.valueOf(minGoal);
                        ToastHelper.showText(context, message, toastType);
                    } else {
                        // For an existing profile, updates the in-memory copy, then the stored
                        // entry with the same id, then saves the list.
                        if (!dialog.newProfile) {
                            UserProfile profile = dialog.profile;
                            profile.name = name;
                            profile.goal = value;
                            MainActivity activity = profileView.activity;
                            ExerciseType theme = profileView.theme;
                            ArrayList profiles = ProfileLoader.readProfiles(activity, theme);
                            int count = profiles.size();
                            for (int index = 0; index < count; ++index) {
                                UserProfile profileElem = (UserProfile) profiles.get(index);
                                if (profileElem.id == profile.id) {
                                    profileElem.name = profile.name;
                                    profileElem.goal = profile.goal;
                                    break;
                                }
                            }
                            ProfileLoader.saveProfiles(activity, theme, profiles);
                            int maxReps = WorkoutPrefs.getTotalReps(activity, profile);
                            // The level is recomputed from total reps because the goal changed.
                            // The target is taken from the next level, or from LEVEL20 itself when
                            // already there. For example, level value 5 gets the target of level
                            // 6.
                            LevelInfo level = LevelInfo.findLevel(profile, maxReps);
                            int levelValue = level.getValue();
                            WorkoutPrefs.setLevel(activity, profile, levelValue);
                            level = level == LevelInfo.LEVEL20 ? level : LevelInfo.fromValue(levelValue + 1);
                            int levelGoal = LevelInfo.getTarget(level, profile);
                            WorkoutPrefs.setTargetReps(activity, profile, levelGoal);
                            profileView.profiles = ProfileLoader.loadProfiles(activity, profileView.theme);
                            // The list is reloaded and the adapter notified so the edited name
                            // shows.
                            profileView.adapter.notifyDataSetChanged();
                            dialog.cancel();
                        } else {
                            MainActivity activity = profileView.activity;
                            ExerciseType theme = profileView.theme;
                            ArrayList profiles = ProfileLoader.readProfiles(activity, theme);
                            // The new id is the larger of 1000 and one more than the highest
                            // stored id. For example, stored ids 1003 and 1000 give 1004, and an
                            // empty list gives 1000.
                            int largestId = 1000;
                            int count = profiles.size();
                            for (int index = 0; index < count; ++index) {
                                UserProfile existing = (UserProfile) profiles.get(index);
                                int profileId = existing.id;
                                if (profileId >= largestId) {
                                    largestId = profileId + 1;
                                }
                            }

                            UserProfile newProfile = new UserProfile(largestId, value, name, "", "", false);
                            // The list is read again, the new profile appended and the result
                            // saved.
                            ArrayList updatedProfiles = ProfileLoader.readProfiles(activity, theme);
                            updatedProfiles.add(newProfile);
                            ProfileLoader.saveProfiles(activity, theme, updatedProfiles);
                            profileView.profiles = ProfileLoader.loadProfiles(activity, profileView.theme);
                            // Selects the last entry of the reloaded list.
                            profileView.selectProfile(profileView.profiles.size() - 1, true);
                            dialog.cancel();
                        }
                    }
                }

                break;
            }
            case 4:
                ((TestCompleteDialog.TestCompleteLayout) payload).owner.cancel();
                break;
            case 5: {
                ProfileView profileView = (ProfileView) payload;
                UserProfile selectedProfile = profileView.profiles.get(profileView.selectedIndex);
                // Applies the profile currently selected in the list.
                profileView.activity.applyProfile(selectedProfile);
                break;
            }
            case 6:
                ((NotificationSettingsDialog.SettingsLayout) payload).handleClick();
                break;
            case 7: {
                PlayerControlView playerView = ((PlayerControlView.SettingViewHolder) payload).controlView;
                // Acts only when the player is set and command 29 is available, and only then dismisses
                // the settings window.
                if (playerView.player != null && playerView.player.isCommandAvailable(29)) {
                    // Keeps the other parameters, but clears text-track overrides and preferred
                    // text language and role flags, and enables text tracks.
                    TrackSelectionParameters params = playerView.player.getTrackSelectionParameters();
                    playerView.player.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(TrackSelectionParameters.TRACK_TYPE_TEXT).clearPreferredTextLanguage().clearPreferredTextRoleFlags().enableTextTracks().build());
                    playerView.settingsWindow.dismiss();
                }
                break;
            }
            default:
                ((PurchaseDialog.PurchaseLayout) payload).dialog.dismiss();
                break;
        }
    }
}
