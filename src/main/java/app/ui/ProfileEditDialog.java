/*
 * Builds a dialog that cannot be cancelled, for creating or editing a profile: a title, a name
 * input, a numeric goal input, and a row of OK and cancel buttons. The inner ProfileEditLayout is
 * built inside the dialog constructor and reads newProfile, profile and profileType from the
 * enclosing dialog, so those fields are assigned before setContentView. In edit mode both inputs
 * are filled from the profile. The inputs are kept as the public nameField and goalField, and the
 * buttons hand the layout itself to their click listeners.
 */
package app.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.BaseDialog;
import common.FontType;
import common.ScreenMetrics;
import model.ExerciseType;
import model.UserProfile;
import ui.clicks.ViewClickHandler;

public final class ProfileEditDialog extends BaseDialog {

    // ---- MEMBER VARIABLES -------------------------------------------------

    public final boolean newProfile; // new profile or edit current
    public final MainActivity activity;
    public final UserProfile profile;
    public final ExerciseType profileType;
    public final ProfileView listener;
    public EditText nameField;
    public EditText goalField;

    // ---- CONSTRUCTORS -----------------------------------------------------

    public ProfileEditDialog(MainActivity activity,
                             ProfileView listener,
                             boolean newProfile,
                             final UserProfile profile) {
        super(activity);

        this.newProfile = newProfile;
        this.activity = activity;
        // Fixed to PULLUPS whatever profile is passed, so the goal digit limit below depends only
        // on where PULLUPS sits in ExerciseType's declaration order.
        profileType = ExerciseType.PULLUPS;
        this.profile = profile;
        this.listener = listener;
        // Must stay after the field assignments above, because the layout constructor reads
        // newProfile, profile and profileType.
        setContentView(new ProfileEditLayout(activity));
        // Back presses and outside touches do not dismiss this dialog.
        setCancelable(false);
    }

    // ---- SUB LAYOUT: the UI ----- -----------------------------------------

    public final class ProfileEditLayout extends RelativeLayout {

        /**
         * Lets code that holds only the layout, such as the button listeners given this layout,
         * reach the dialog.
         */
        public final ProfileEditDialog owner = ProfileEditDialog.this;

        /**
         * Constructor. Creates the UI
         * @param activity the activity context
         */
        public ProfileEditLayout(final MainActivity activity) {
            super(activity);

            setBackground(ScreenMetrics.dialogBackground());

            View title = ScreenMetrics.createDialogTitle(activity,
                    newProfile ? R.string.dlg_profile_new : R.string.dlg_profile_edit);
            addView(title);

            // One text size is shared by both labels, fitted to at most 18dp high and 60% of the
            // screen width in bold Roboto.
            float textSize = ScreenMetrics.fitTextSize(
                    ScreenMetrics.longestString(activity, new int[]{}),
                    ScreenMetrics.dp(18),
                    ScreenMetrics.screenWidth*0.6f, FontType.ROBOTO_BOLD.getTypeface(activity));

            // Name label
            View nameLabel = ScreenMetrics.createLabel(activity, R.string.dlg_profile_name, textSize, title.getId());
            addView(nameLabel);

            // Name edit
            nameField = ScreenMetrics.createInput(nameLabel.getId(), activity);
            // The profile is read only when editing, so in new-profile mode it is not touched
            // here.
            if (!newProfile) {
                nameField.setText(profile.name);
            }
            addView(nameField);

            // Goal label
            View goalLabel = ScreenMetrics.createLabel(activity, R.string.dlg_profile_goal_num, textSize, nameField.getId());
            addView(goalLabel);

            // Goal edit
            goalField = ScreenMetrics.createInput(goalLabel.getId(), activity);
            // Digit limit by ordinal: 0, 1, 2, 4 and 6 allow 3 digits (up to 999), 3 and 7 allow 4
            // (up to 9999), 5 keeps this default of 2 (up to 99), and any other ordinal gets 0.
            int maxLengthAllowed = 2;
            // A plain number class, so the keyboard offers digits without sign or decimal point.
            goalField.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Maximum number of goal digits per exercise type
            switch (profileType.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 6:
                    maxLengthAllowed = 3;
                    break;
                case 3:
                case 7:
                    maxLengthAllowed = 4;
                    break;
                case 5:
                    break;
                default:
                    // With a limit of 0, the LengthFilter below accepts no characters at all.
                    maxLengthAllowed = 0;
                    break;
            }
            // Replaces any filters the input already had with this single length limit.
            goalField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthAllowed)});
            if (!newProfile) {
                goalField.setText(String.valueOf(profile.goal));
            }
            addView(goalField);

            // Add buttons
            float buttonTextSize = ScreenMetrics.fitButtonTextSize(
                    activity,
                    new int[]{
                            R.string.btn_ok,
                            R.string.btn_cancel
                    },
                    (ScreenMetrics.screenWidth * 0.3f));
            // The button row is anchored below the goal input, closing the vertical chain title,
            // name label, name input, goal label, goal input.
            ViewGroup buttonSection = ScreenMetrics.createButtonRow(goalField.getId(), activity);
            addView(buttonSection);

            // Add OK button
            View okButton = ScreenMetrics.createButton(activity, R.string.btn_ok, buttonTextSize);
            // The OK listener gets code 3 and the layout, through which it can reach the dialog
            // and both inputs.
            okButton.setOnClickListener(new ViewClickHandler(3, this));
            buttonSection.addView(okButton);

            // Add cancel button
            View cancelButton = ScreenMetrics.createButton(activity, R.string.btn_cancel, buttonTextSize);
            cancelButton.setOnClickListener(new CancelClickListener(1, this));
            buttonSection.addView(cancelButton);
        }



    }

    
}
