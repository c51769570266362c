/*
 * Shows a week's training plan: a title, three day rows with "rest" separator bars between them,
 * and a final test row, stacked with RelativeLayout BELOW rules. Row height comes from the width
 * passed to the constructor. refresh() reads each day's plan or recorded result for the current
 * profile from WorkoutPrefs, fits one shared text size and updates every row, and each
 * DayRow.startWorkout writes the workout state into prefs, loads the day's planned reps into the
 * workout panel and switches the main page into workout mode. The profile field is not set by the
 * constructor and is read by refresh, updateDay and startWorkout, so it must be assigned before
 * those run.
 */
package app.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;
import prefs.WorkoutPrefs;
import model.ExerciseType;
import model.UserProfile;
import app.purchase.PurchaseDialog;
import reminders.ReminderScheduler;
import ui.clicks.MainNavigator;

public final class WorkoutPlanView extends RelativeLayout {

    
    public final MainActivity activity;
    /**
     * Height in pixels shared by all four rows; each rest bar is offset from its anchor by it as
     * well.
     */
    public final int rowHeight;
    /**
     * 14dp, used as the rest label's pixel text size and to pull each rest bar up into the row
     * above.
     */
    public final int gap;
    public ExerciseType exerciseType;
    /**
     * Assigned from outside; every WorkoutPrefs lookup in this view uses it, so a null here
     * reaches every such call.
     */
    public UserProfile profile;
    public final TextView titleView;
    public final DayRow firstDayRow;
    public final DayRow secondDayRow;
    public final DayRow thirdDayRow;
    public final TestRow testRow;
    public final RelativeLayout restBar1;
    public final RelativeLayout restBar2;
    public final RelativeLayout restBar3;
    /**
     * Assigned by the TestRow constructor, which creates them without image or text.
     */
    public ImageView testIcon;
    public TextView testLabel;

    /**
     * Constructor
     * @param width usable screen width
     * @param activity current activity
     */
    public WorkoutPlanView(int width, MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.setBackgroundColor(Color.TRANSPARENT);

        titleView = ScreenMetrics.createTitle(R.string.tab_workout_plan_title, activity);
        addView(titleView);
        gap = ScreenMetrics.dp(14);
        // The four rows split what is left after one item height and half a margin. Example: width
        // 1000, itemHeight 120, margin 40 gives (1000 - 120 - 20) / 4.0 = 215 pixels.
        rowHeight = (int) ((width - ScreenMetrics.itemHeight - ScreenMetrics.margin / 2) / 4.0);

        // First row
        firstDayRow = new DayRow(activity, 1, rowHeight);
        firstDayRow.setId(View.generateViewId());
        // Rows use the full screen width, not the width argument, which only feeds rowHeight.
        RelativeLayout.LayoutParams firstRowParams = new RelativeLayout.LayoutParams(ScreenMetrics.screenWidth, rowHeight);
        firstRowParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(firstDayRow, firstRowParams);

        // Anchored below the title, not below the first row, and then pushed down by rowHeight -
        // gap, so it overlaps the bottom of the first row. Example: rowHeight 215 and gap 42 put
        // its top 173 pixels under the title.
        restBar1 = createRestLayout(titleView.getId());
        addView(restBar1);

        // Second row
        secondDayRow = new DayRow(activity, 2, rowHeight);
        secondDayRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams secondRowParams = new RelativeLayout.LayoutParams(ScreenMetrics.screenWidth, rowHeight);
        secondRowParams.addRule(RelativeLayout.BELOW, firstDayRow.getId());
        addView(secondDayRow, secondRowParams);

        // Same offset from the first row, so this bar straddles the bottom of the second row.
        restBar2 = createRestLayout(firstDayRow.getId());
        addView(restBar2);

        // Third row
        thirdDayRow = new DayRow(activity, 3, rowHeight);
        thirdDayRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams thirdRowParams = new RelativeLayout.LayoutParams(ScreenMetrics.screenWidth, rowHeight);
        thirdRowParams.addRule(RelativeLayout.BELOW, secondDayRow.getId());
        addView(thirdDayRow, thirdRowParams);

        // Same offset from the second row, placing this bar at the bottom of the third row above
        // the test row.
        restBar3 = createRestLayout(secondDayRow.getId());
        addView(restBar3);

        // Test row
        testRow = new TestRow(activity, rowHeight);
        testRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams testRowParams = new RelativeLayout.LayoutParams(ScreenMetrics.screenWidth, rowHeight);
        testRowParams.addRule(RelativeLayout.BELOW, thirdDayRow.getId());
        addView(testRow, testRowParams);
    }

    /**
     * Creates the day rest separator: a centered rest label
     * between two thin horizontal lines.
     * @param belowRowId id of the row above this separator
     * @return a new RelativeLayout containing the separator view
     */
    public final RelativeLayout createRestLayout(int belowRowId) {
        // Add horizontal break bars and day rest label
        int breakerHeight = (int)Math.max(2, (1.5 * ScreenMetrics.density));

        // Line thickness is 1.5 times the density, truncated, but never below 2 pixels; at density
        // 3 that gives 4.
        RelativeLayout breakerCover = new RelativeLayout(activity);
        breakerCover.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, belowRowId);
        // This top margin is what moves the bar from the anchor down to the lower edge of the next
        // row.
        layoutParams.topMargin = rowHeight - gap;
        breakerCover.setLayoutParams(layoutParams);

        TextView daySeparator = new TextView(activity);
        daySeparator.setId(View.generateViewId());
        daySeparator.setTextColor(ScreenMetrics.textColor);
        daySeparator.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        daySeparator.setText(R.string.tab_workout_plan_day_rest);
        daySeparator.setGravity(Gravity.CENTER);
        // The label text size equals gap in pixels, so the label scales with the bar offset.
        daySeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, gap);
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        separatorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The bottom margin of gap/2 lifts the label slightly above the centre line of the bars.
        separatorParams.setMargins((ScreenMetrics.margin/2),0,(ScreenMetrics.margin/2),(gap/2));
        breakerCover.addView(daySeparator, separatorParams);

        ImageView leftBreaker = new ImageView(activity);
        leftBreaker.setId(View.generateViewId());
        // White at alpha 80 of 255, about 31% opacity.
        leftBreaker.setBackgroundColor(Color.argb(80,255,255,255));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, breakerHeight);
        // Full width clipped by START_OF, so this line runs from the start margin up to the label;
        // the right line mirrors it from the label to the end margin.
        leftParams.addRule(RelativeLayout.START_OF, daySeparator.getId());
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.setMarginStart(ScreenMetrics.margin);
        breakerCover.addView(leftBreaker, leftParams);

        ImageView rightBreaker = new ImageView(activity);
        rightBreaker.setId(View.generateViewId());
        rightBreaker.setBackgroundColor(Color.argb(80,255,255,255));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, breakerHeight);
        rightParams.addRule(RelativeLayout.END_OF, daySeparator.getId());
        rightParams.setMarginEnd(ScreenMetrics.margin);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        breakerCover.addView(rightBreaker, rightParams);

        return breakerCover;
    }
    
    /**
     * Updates the full workout plan display by refreshing all day rows and the test row.
     * Computes text sizes for labels, rest times, and day plan details.
     */
    public final void refresh() {
        // UI metrics
        int valueSize = (int)(rowHeight * 0.4);
        // 15% of the screen width, the same label width the rows use for their start column.
        int labelWidth = (int)(ScreenMetrics.screenWidth * 0.15f);

        // Texts ands text size
        float restTextSize = ScreenMetrics.fitTextSize(
                "",
                valueSize, labelWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));

        // Each day shows its recorded result if one exists, otherwise its planned text, the same
        // choice updateDay makes.
        String day1Text = WorkoutPrefs.hasResult(activity, profile, 1) ?
                WorkoutPrefs.getResultText(activity, profile, 1) :
                WorkoutPrefs.getPlanText(activity, profile, 1);
        String day2Text = WorkoutPrefs.hasResult(activity, profile, 2) ?
                WorkoutPrefs.getResultText(activity, profile, 2) :
                WorkoutPrefs.getPlanText(activity, profile, 2);
        String day3Text = WorkoutPrefs.hasResult(activity, profile, 3) ?
                WorkoutPrefs.getResultText(activity, profile, 3) :
                WorkoutPrefs.getPlanText(activity, profile, 3);

        // The longest text is picked by character count, and ties go to the later day. Example:
        // lengths 5, 8, 8 pick day 2 first and then day 3, since 8 is not greater than 8.
        String longestText;
        if (day1Text.length() > day2Text.length()) {
            longestText = day1Text;
        } else {
            longestText = day2Text;
        }
        if (longestText.length() > day3Text.length()) {
            // keep previous
        } else {
            longestText = day3Text;
        }
        // The one size that fits the longest text within 40% of the row height and 60% of the
        // screen width is given to all three rows so they match.
        float dayTextSize = ScreenMetrics.fitTextSize(
                longestText,
                valueSize, (ScreenMetrics.screenWidth*0.6f), FontType.ROBOTO_LIGHT.getTypeface(activity));

        // numberLabel takes restTextSize and detailLabel takes dayTextSize inside updateDay.
        firstDayRow.updateDay(restTextSize, dayTextSize);
        secondDayRow.updateDay(restTextSize, dayTextSize);
        thirdDayRow.updateDay(restTextSize, dayTextSize);

        // Test start button, shown once all three days are done
        if (WorkoutPrefs.hasResult(activity, profile, 1) && WorkoutPrefs.hasResult(activity, profile, 2) && WorkoutPrefs.hasResult(activity, profile, 3)) {
            // The test start image appears only when all three days have results; otherwise a
            // transparent image keeps the button's space but hides it.
            testRow.button.setImageResource(R.mipmap.btn_start);
        } else {
            testRow.button.setImageResource(R.mipmap.transparent);
        }
        // Mirrored in right-to-left layouts; this branch only ever sets -1.
        if(ScreenMetrics.isRtl()) {
            testRow.button.setScaleX(-1.0f);
        }
    }

    // ---- SUB LAYOUT: the day rows -----------------------------------------

    public final class DayRow extends RelativeLayout {
        /**
         * Day 1 to 3, used as the WorkoutPrefs day key and to look up the day before.
         */
        public final int dayNumber;
        public final ImageView button;
        public final TextView numberLabel;
        public final TextView detailLabel;
        public final TextView restLabel;

        /**
         * Constructor
         * @param activity current activity
         * @param dayNumber the day number (1-3)
         * @param rowHeight the height of this row in pixels
         */
        public DayRow(MainActivity activity, int dayNumber, int rowHeight) {
            super(activity);

            this.dayNumber = dayNumber;
            // Sizes are fractions of the row height. Example: rowHeight 215 gives valueSize 86,
            // imageHeight 139, imageWidth 66, centerMargin 21 and numberHeight 38 after
            // truncation.
            int valueSize = (int)(0.4 * rowHeight);
            int labelWidth = (int)(ScreenMetrics.screenWidth * 0.15f);
            int imageHeight = (int)(0.65 * rowHeight);
            int imageWidth = (int)(imageHeight * 0.48);
            int centerMargin = (int)(0.1 * rowHeight);
            int numberHeight = (int)(0.18 * rowHeight);

            // Get text width including padding and font and compute size
            float textSize = ScreenMetrics.fitTextSize(
                    activity.getString(R.string.tab_workout_plan_day),
                    numberHeight, labelWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));

            // Day label
            TextView dayLabel = new TextView(activity);
            dayLabel.setId(View.generateViewId());
            dayLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            dayLabel.setTextColor(ScreenMetrics.textColor);
            // The fitted size is truncated to whole pixels.
            dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)textSize);
            dayLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dayLabel.setText(R.string.tab_workout_plan_day);
            RelativeLayout.LayoutParams dayParams = new RelativeLayout.LayoutParams(labelWidth, valueSize);
            // The "day" caption sits in the bottom-start corner; the number label fills the space
            // above it in the same column.
            dayParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            dayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            dayParams.setMargins(0,0,0,0);
            dayParams.setMarginStart(ScreenMetrics.margin);
            addView(dayLabel, dayParams);

            // Number label
            numberLabel = new TextView(activity);
            numberLabel.setId(View.generateViewId());
            numberLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            numberLabel.setTextColor(ScreenMetrics.textColor);
            numberLabel.setGravity(Gravity.CENTER);
            numberLabel.setAllCaps(true);
            numberLabel.setText(String.valueOf(dayNumber));
            // Full height limited by the ABOVE rule, so the number fills from centerMargin below
            // the top down to the caption.
            RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            numberParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            numberParams.addRule(RelativeLayout.ABOVE, dayLabel.getId());
            numberParams.setMargins(0,centerMargin,0,0);
            numberParams.setMarginStart(ScreenMetrics.margin);
            addView(numberLabel,numberParams);

            // Start button
            button = new ImageView(activity);
            button.setId(View.generateViewId());
            // Initial image only; updateDay replaces it with done, start or transparent.
            button.setImageResource(R.mipmap.btn_start);
            button.setScaleType(ImageView.ScaleType.CENTER_CROP);
            button.setAlpha(0.8f);
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonParams.setMargins(0,0,0,centerMargin);
            buttonParams.setMarginEnd(ScreenMetrics.margin / 2);
            addView(button, buttonParams);

            // Rest label
            restLabel = new TextView(activity);
            restLabel.setId(View.generateViewId());
            restLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            restLabel.setTextColor(ScreenMetrics.textColor);
            restLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)textSize);
            restLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // On the caption's baseline row, just after it, so the rest time reads beside "day".
            RelativeLayout.LayoutParams restParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, valueSize);
            restParams.addRule(RelativeLayout.END_OF, dayLabel.getId());
            restParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            restParams.setMargins(0,0,0,0);
            restParams.setMarginStart(ScreenMetrics.margin / 2);
            addView(restLabel, restParams);

            // Plan or result label
            detailLabel = new TextView(activity);
            detailLabel.setId(View.generateViewId());
            detailLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            detailLabel.setTextColor(ScreenMetrics.textColor);
            detailLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Fills the middle between the caption column and the button, above the rest label.
            RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            detailParams.addRule(RelativeLayout.END_OF, dayLabel.getId());
            detailParams.addRule(RelativeLayout.START_OF, button.getId());
            detailParams.addRule(RelativeLayout.ABOVE, restLabel.getId());
            detailParams.setMargins(0,centerMargin,0,0);
            detailParams.setMarginStart(ScreenMetrics.margin / 2);
            addView(detailLabel, detailParams);

        }

        /**
         * Starts the workout session.
         * Checks if previous day's workout is complete and if purchase is required,
         * then initializes and launches the workout screen.
         */
        public final void startWorkout() {
            // Starts only if this day has no result and it is day 1 or the previous day has one,
            // the same case in which updateDay shows the start image.
            if ((!WorkoutPrefs.hasResult(activity, profile, dayNumber)) &&
                    (dayNumber == 1 || WorkoutPrefs.hasResult(activity, profile, dayNumber - 1))) {
                // The paywall check uses the PULLUPS profile's week, not this view's profile.
                UserProfile pullupsProfile = WorkoutPrefs.loadProfile(activity, ExerciseType.PULLUPS);
                // Non-premium users past FREE_WEEKS get the purchase dialog instead of a workout.
                // FREE_WEEKS comes from the private "powerups_pullups_prefs" file and defaults to
                // 99999 when unset. Example: FREE_WEEKS 2 and week 3 shows the dialog.
                if ((!WorkoutPrefs.isPremium(activity)) &&
                        (WorkoutPrefs.getWeek(activity, pullupsProfile) > activity.getSharedPreferences("powerups_pullups_prefs", 0).getInt("FREE_WEEKS", 99999))) {
                    PurchaseDialog dialog = new PurchaseDialog(activity);
                    dialog.show();
                }
                else {
                    // Store the workout state read by the workout screen
                    WorkoutPrefs.putInt(1, activity, "state_workout_started");
                    WorkoutPrefs.putInt(dayNumber, activity, "state_workout_day");
                    WorkoutPrefs.putString(activity, "state_workout_actual_work", "");
                    WorkoutPrefs.putInt(0, activity, "state_workout_rep_num");

                    // An expanded header is collapsed before switching pages.
                    MainNavigator navigator = activity.mainLayout.navigator;
                    if (navigator.headerView.expanded) {
                        navigator.headerView.collapse();
                    }

                    // Prepare the workout screen for the planned reps of the day
                    MainPage mainPage = navigator.mainPager.mainView;
                    WorkoutPanel screen = mainPage.workoutPanel;
                    CountdownView restTimer = screen.timerView;
                    CounterView counter = screen.counter;
                    MainActivity screenActivity = screen.activity;
                    // The day is read back through getWorkoutDay on the panel's activity, not
                    // taken from dayNumber.
                    int day = WorkoutPrefs.getWorkoutDay(screenActivity);
                    int repNum = WorkoutPrefs.getInt(0, screenActivity, "state_workout_rep_num");
                    screen.duration = WorkoutPrefs.getSetDuration(screenActivity, screen.profile, day);
                    // The plan text is split on single spaces and each part parsed as an int; a
                    // part that is not a number throws NumberFormatException. Example: "5 4 4 3"
                    // gives reps [5, 4, 4, 3].
                    String[] plannedParts = WorkoutPrefs.getPlanText(screenActivity, screen.profile, day).split(" ");
                    screen.restored = true;
                    screen.reps = new int[plannedParts.length];
                    for (int i = 0; i < plannedParts.length; i++) {
                        screen.reps[i] = Integer.parseInt(plannedParts[i]);
                    }
                    // For jumps, the first set's planned reps are stored under "jumps_planned",
                    // the counter starts at 0, and the sensitivity bar loads "jumps_sensitivity"
                    // with default 75. Other exercises show the set's planned reps on the counter.
                    if (screen.exerciseType == ExerciseType.JUMPS) {
                        WorkoutPrefs.putInt(screen.reps[repNum], screenActivity, "jumps_planned");
                        counter.setValue(0);
                        screen.sensitivityBar.setProgress(WorkoutPrefs.getInt(75, screenActivity, "jumps_sensitivity"));
                    } else {
                        counter.setValue(screen.reps[repNum]);
                    }
                    screen.title.setText(R.string.lbl_workout);
                    // The rest timer is reset and hidden and the counter shown, so the panel opens
                    // on a set, not a rest.
                    restTimer.reset(false);
                    restTimer.setVisibility(View.GONE);
                    counter.setVisibility(View.VISIBLE);
                    screen.actionButton.setText(R.string.btn_done);
                    screen.refresh();
                    // The state must be set before applyState, which acts on it.
                    mainPage.state = MainPage.PageState.WORKOUT;
                    mainPage.applyState();

                    // Called only after the panel is prepared and the page switched.
                    ReminderScheduler.schedule(activity);
                    WorkoutPrefs.isPremium(activity);
                }
            }
        }

        /**
         * Shows the day row upto date
         * @param restTextSize size of the rest time text
         * @param dayTextSize size of the day plan details
         */
        public final void updateDay(float restTextSize, float dayTextSize) {
            // The set duration is shown as the rest time, formatted by formatTime after the
            // localized label.
            int restTime = WorkoutPrefs.getSetDuration(activity, profile, dayNumber);
            restLabel.setText(activity.getString(R.string.tab_workout_plan_rest) + " " + ScreenMetrics.formatTime(restTime));
            // The detail is forced to one line so long plans or results do not wrap; refresh fits
            // their size instead.
            detailLabel.setSingleLine(true);
            detailLabel.setMaxLines(1);
            // Three cases: a recorded day shows its result and the done image, an open day (day 1
            // or after a finished day) shows its plan and start, and a later locked day shows its
            // plan with a transparent image.
            if (WorkoutPrefs.hasResult(activity, profile, dayNumber)) {
                detailLabel.setText(WorkoutPrefs.getResultText(activity, profile, dayNumber));
                button.setImageResource(R.mipmap.btn_done_pullups);
            } else if ((dayNumber == 1) || WorkoutPrefs.hasResult(activity, profile, dayNumber - 1)) {
                detailLabel.setText(WorkoutPrefs.getPlanText(activity, profile, dayNumber));
                button.setImageResource(R.mipmap.btn_start);
            } else { // dayNumber >= 2
                detailLabel.setText(WorkoutPrefs.getPlanText(activity, profile, dayNumber));
                button.setImageResource(R.mipmap.transparent);
            }
            if(ScreenMetrics.isRtl()) {
                button.setScaleX(-1.0f);
            }
            // restTextSize goes to the number label; the rest label keeps the size set in the
            // constructor.
            numberLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, restTextSize);

            // Set text size
            detailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayTextSize);
        }

    }

    // ---- SUB LAYOUT: the test -----------------------------------------

    public final class TestRow extends RelativeLayout {
        public final ImageView button;
        /**
         * Gives code that holds the row a way to reach the plan view.
         */
        public final WorkoutPlanView owner = WorkoutPlanView.this;

        /**
         * Constructor
         * @param activity current activity
         * @param rowHeight the height of this row in pixels
         */
        public TestRow(MainActivity activity, int rowHeight) {
            super(activity);

            int valueSize = (int)(0.4 * rowHeight);
            int labelWidth = (int)(ScreenMetrics.screenWidth * 0.15f);
            int imageHeight = (int)(0.65 * rowHeight);
            int centerMargin = (int)(0.1 * rowHeight);
            int imageWidth = (int)(imageHeight * 0.48);
            // Example: rowHeight 215 gives labelHeight 36 and valueSize 86; other sizes match
            // DayRow's fractions.
            int labelHeight = (int)(0.17 * rowHeight);

            // Get text width including padding and font and compute size
            float textSize = ScreenMetrics.fitTextSize(
                    activity.getString(R.string.tab_workout_plan_test),
                    labelHeight, labelWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));

            // Test label
            TextView captionLabel = new TextView(activity);
            captionLabel.setId(View.generateViewId());
            captionLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            captionLabel.setTextColor(ScreenMetrics.textColor);
            // Truncated to whole pixels like the day caption.
            captionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)textSize);
            captionLabel.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            captionLabel.setText(R.string.tab_workout_plan_test);
            RelativeLayout.LayoutParams captionParams = new RelativeLayout.LayoutParams(labelWidth, valueSize);
            captionParams.setMargins(0, 0, 0, 0);
            captionParams.setMarginStart(ScreenMetrics.margin);
            captionParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            captionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(captionLabel, captionParams);

            // Test icon
            testIcon = new ImageView(activity);
            // The icon fills the start column above the caption; no image is set here.
            testIcon.setId(View.generateViewId());
            testIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(labelWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.addRule(RelativeLayout.ABOVE, captionLabel.getId());
            iconParams.setMargins(0,centerMargin,0,0);
            iconParams.setMarginStart(ScreenMetrics.margin);
            addView(testIcon, iconParams);

            // Start button
            button = new ImageView(activity);
            // No image until refresh sets the start or transparent image.
            button.setId(View.generateViewId());
            button.setScaleType(ImageView.ScaleType.CENTER_CROP);
            button.setAlpha(0.8f);
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonParams.setMargins(0,0,0,centerMargin);
            buttonParams.setMarginEnd(ScreenMetrics.margin / 2);
            addView(button, buttonParams);

            // Test text
            testLabel = new TextView(activity);
            testLabel.setId(View.generateViewId());
            testLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            testLabel.setTextColor(ScreenMetrics.textColor);
            // Uses labelHeight directly in pixels without fitting, and no text is set here.
            testLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelHeight);
            testLabel.setGravity(Gravity.TOP | Gravity.START);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The top margin is 1.2 times centerMargin, e.g. 21 becomes 25 after truncation.
            labelParams.setMargins(0,(int)(centerMargin * 1.2),0,0);
            labelParams.addRule(RelativeLayout.END_OF, testIcon.getId());
            labelParams.addRule(RelativeLayout.START_OF, button.getId());
            // Pinned to the top and spanning from the icon to the button, so the text starts at
            // the top-start of that space.
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            labelParams.setMarginStart(ScreenMetrics.margin / 2);
            labelParams.setMarginEnd(ScreenMetrics.margin);
            addView(testLabel, labelParams);

        }

    }

}
