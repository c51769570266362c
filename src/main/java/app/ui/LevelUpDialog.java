/*
 * Shows a cancelable dialog after a pull-up level change, with the title and message chosen by the
 * sign of levelChange. The body is built as HTML from the stored level and its name, and on a gain
 * it adds the total repetitions and a share button wired to ShareClickListener. Tapping the
 * content closes the dialog through DialogActionListener action 0, and dismissal hands off to
 * LevelUpDismissListener.
 */
package app.ui;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.LevelInfo;
import model.UserProfile;
import prefs.WorkoutPrefs;
import app.util.TextUtil;
import common.BaseDialog;
import common.ScreenMetrics;

public final class LevelUpDialog extends BaseDialog {

    public final MainActivity activity;
    public final ExerciseType exerciseType;
    public final UserProfile profile;

    public LevelUpDialog(int levelChange, final MainActivity context) {
        super(context);

        activity = context;

        exerciseType = ExerciseType.PULLUPS;
        // The profile is loaded once here; the inner content reads it for both the level and the
        // total.
        profile = WorkoutPrefs.loadProfile(context, exerciseType);

        setContentView(new LevelUpContent(context, levelChange));
        setCancelable(true);
        setOnDismissListener(new LevelUpDismissListener(this, levelChange));
    }

    public final class LevelUpContent extends RelativeLayout {

        public final LevelUpDialog dialog = LevelUpDialog.this;

        public LevelUpContent(MainActivity activity, int levelChange) {
            super(activity);

            setBackground(ScreenMetrics.dialogBackground());
            setOnClickListener(new DialogActionListener(this, 0));

            // Only a positive change selects the level-up title; zero and negative changes both
            // get the level-down title.
            int titleId = levelChange > 0 ? R.string.dialog_levelup_title : R.string.dialog_leveldown_title;
            TextView titleView = ScreenMetrics.createDialogTitle(activity, titleId);
            titleView.setTextColor(exerciseType.getColor());
            addView(titleView);

            // The message1 text set here is replaced by the HTML string at the end of the
            // constructor.
            TextView textView = ScreenMetrics.createDialogMessage(activity, R.string.dialog_levelup_message1, titleView.getId());
            addView(textView);

            int level = WorkoutPrefs.getLevel(activity, profile);
            LevelInfo levelInfo = LevelInfo.fromValue(level);
            String levelString = "";

            int messageId = levelChange > 0 ? R.string.dialog_levelup_message1 : R.string.dialog_leveldown_message;
            levelString = levelString + activity.getString(messageId) + "";

            // For example, level 4 appends the level label, " 4 - " and the level's name in bold
            // green.
            levelString = levelString+activity.getString(R.string.lbl_level)+" "+level+" - <font color='#32CD32'><b>"+
                    activity.getString(levelInfo.getNameRes())+"</b></font>";

            // A drop adds a hint, a gain adds the total and the share button, and zero adds
            // neither.
            if (levelChange < 0) {
                levelString = TextUtil.append(levelString, "").append(activity.getString(R.string.dialog_leveldown_hint)).toString();
            }

            if (levelChange > 0) {
                int total = WorkoutPrefs.getTotalReps(activity, profile);
                String totalText = String.valueOf(total);
                levelString = TextUtil.append(levelString, "").append(activity.getString(R.string.lbl_total_pullups)).append(": ").append(totalText).toString();

                // share button
                View shareButton = ScreenMetrics.createShareButton(textView.getId(), activity);
                addView(shareButton);
                shareButton.setOnClickListener(new ShareClickListener(this, activity, totalText));
            }

            textView.setText(Html.fromHtml(levelString));
        }
    }
}
