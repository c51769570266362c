/*
 * A non-cancelable dialog that asks for a number, with OK and Cancel buttons in a row under the
 * input. The input's length limit comes from the goal in the pull-up profile. OK clicks go to
 * DispatchClickListener action 0, and Cancel goes to WorkoutButtonListener action 0, which only
 * cancels the dialog. The callback and valueField are public so that outside code can reach them.
 */
package app.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;
import common.BaseDialog;
import common.ScreenMetrics;

public final class ValueInputDialog extends BaseDialog {

    public final MainActivity activity;
    public final ValueCallback callback;
    /**
     * Assigned while the inner layout is built during the dialog constructor, before
     * setContentView runs.
     */
    public EditText valueField;

    public final UserProfile profile;

    public ValueInputDialog(final MainActivity context, ValueCallback callback) {
        super(context);
        this.activity = context;
        this.callback = callback;

        profile = WorkoutPrefs.loadProfile(context, ExerciseType.PULLUPS);

        setContentView(new ValueInputLayout(context));
        // Back presses and outside touches don't close it, so closing depends on the buttons.
        setCancelable(false);
    }

    public final class ValueInputLayout extends RelativeLayout {

        public final ValueInputDialog dialog = ValueInputDialog.this;

        public ValueInputLayout(MainActivity context) {
            super(context);
            setBackground(ScreenMetrics.dialogBackground());

            TextView title = ScreenMetrics.createDialogTitle(context, R.string.lbl_enter_value);
            addView(title);

            valueField = ScreenMetrics.createInput(title.getId(), context);
            valueField.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Input is limited to as many digits as the goal has; for example, a goal of 150
            // allows three digits, so values up to 999.
            int maxLength = String.valueOf(profile.goal).length();
            valueField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength)});

            addView(valueField);
            RelativeLayout.LayoutParams fieldParams = (LayoutParams) valueField.getLayoutParams();
            fieldParams.topMargin = ScreenMetrics.margin;

            // One text size is fitted so that both button labels fit within 30% of the screen
            // width.
            float size = ScreenMetrics.fitButtonTextSize(context, new int[]{ R.string.btn_ok, R.string.btn_cancel}, ScreenMetrics.screenWidth * 0.3f);

            ViewGroup viewButtons = ScreenMetrics.createButtonRow(valueField.getId(), context);
            addView(viewButtons);

            View okButton = ScreenMetrics.createButton(context, R.string.btn_ok, size);
            okButton.setOnClickListener(new DispatchClickListener(0, this));
            viewButtons.addView(okButton);

            View cancelButton = ScreenMetrics.createButton(context, R.string.btn_cancel, size);
            cancelButton.setOnClickListener(new WorkoutButtonListener(this, 0));
            viewButtons.addView(cancelButton);
        }
    }

}
