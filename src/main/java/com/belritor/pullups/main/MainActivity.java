/*
 * Runs the main screen of a pull-up training app. onCreate measures the display into ScreenMetrics
 * statics, builds the RootLayout view tree, restores a test or workout that was left running and
 * starts an in-app review request. Nearly all state lives in the "powerups_pullups_prefs"
 * SharedPreferences file, reached through WorkoutPrefs, and the page components reload their
 * profile from there, so a value must be stored before the refresh that reads it. startTest
 * switches the main page into test mode, and recordRepetitions takes a finished test's count,
 * advances week and level, rebuilds the set plan through buildSetPlan and refreshes the pages.
 * applyAppTheme and applyProfile push exercise colours and the chosen profile into the header and
 * every page, while the lifecycle methods pause, resume and release the renderer.
 */
package com.belritor.pullups.main;

import ui.clicks.DialogClickHandler;
import ui.clicks.DialogHelper;
import ui.clicks.GameRenderer;
import ui.clicks.HeaderView;
import ui.clicks.MainNavigator;
import ui.clicks.MainPager;
import ui.clicks.RateNowListener;
import ui.clicks.RatingDialogListener;
import ui.clicks.ResetDialogListener;
import ui.clicks.RootLayout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.pullups.tracking.JumpCounterService;
import app.pullups.tracking.ServiceNotifications;

import app.ui.CongratsView;
import app.ui.CongratsDialog;
import app.ui.CountdownView;
import app.ui.CounterView;
import app.ui.GetReadyLayout;
import app.ui.InfoView;
import app.ui.MainPage;
import app.ui.ProfileView;
import app.ui.ResultCancelListener;
import app.ui.TestCompleteDialog;
import app.ui.TestPanel;
import app.ui.TotalsView;
import app.ui.WorkoutPanel;
import app.ui.WorkoutPlanView;

import base.BaseActivity;

import billing.client.AdManager;
import billing.client.AdManagerConfig;

import com.google.android.gms.internal.ads.k8_2;
import com.google.android.gms.internal.consent_sdk.e5_2;
import com.belritor.pullups.R;

import model.LevelInfo;
import model.ExerciseType;
import model.UserProfile;
import model.LevelTable;
import model.SetPlan;

import prefs.WorkoutPrefs;
import premium.PremiumDialog;
import common.ScreenMetrics;
import common.FontType;
import text.HtmlFormat;
import data.ProfileLoader;
import reminders.ReminderScheduler;
import util.StringBuilderUtil;
import util.ReviewFlowCallback;
import updates.UpdateCallback;
import requests.RequestBuilder;
import stats.ReviewResultListener;
import stats.StatsCard;
import listeners.ErrorListener;
import moreapps.MoreAppsCard;
import moreapps.MoreAppsList;
import week.WeekCard;
import chart.ChartCard;
import settings.NotificationSettingsDialog;
import playcore.ErrorLogger;
import playcore.ReviewRunnable;
import playcore.ReviewManager;
import playcore.PlayUtils;
import tasks.TaskSource;
import tasks.Tasks;
import tasks.TaskExecutor;
import tasks.Task;
import review.ReviewErrorResult;
import review.ReviewCallback;
import review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps only the renderer and root layout as instance state; the static flags and counter views
 * are shared so code outside this activity can reach the current screen without holding a
 * reference to it.
 */
public class MainActivity extends BaseActivity {
	/**
	 * Set outside this class; every use here is null-checked, because the activity can pause,
	 * resume or be destroyed while no renderer exists.
	 */
	public GameRenderer renderer;
	/**
	 * Built in onCreate before any other method reads it; every navigator, pager and page is
	 * reached through this root.
	 */
	public RootLayout mainLayout;
	/**
	 * Volatile so a read from another thread sees the latest value; true from the end of onResume
	 * until onPause.
	 */
	public static volatile boolean isResumed = false;
	/**
	 * Cleared in onPause and set again in onResume, so it is only true while the activity is in
	 * the foreground.
	 */
	public static volatile boolean isPendingRefresh = false;
	/**
	 * Static and possibly null; onResume checks for null before writing the stored workout count
	 * into it.
	 */
	public static CounterView workoutValueDisplay;
	public static CounterView testValueDisplay;

	/**
	 * Stops rendering before the activity leaves the foreground, so no frames are drawn and no
	 * audio plays while it is hidden.
	 */
	@Override public final void onPause() {
		super.onPause();
		if (this.renderer != null) {
			this.renderer.paused.set(true);
			// Audio is only stopped if it has not been released yet, so a renderer already torn
			// down is not touched again.
			if (this.renderer.audio != null && !this.renderer.audioReleased.get()) {
				this.renderer.audio.setPlaying(false);
			}
			// Only a GLSurfaceView has its GL thread paused; any other surface type is left to the
			// renderer's paused flag.
			if (this.renderer.surface instanceof GLSurfaceView) {
				((GLSurfaceView) this.renderer.surface).onPause();
			}
		}
		// Both flags are cleared last, after the renderer is paused, so no reader sees the
		// activity as resumed while it is pausing.
		isPendingRefresh = false;
		MainActivity.isResumed = false;
	}

	/**
	 * Mirrors onPause in reverse: the GL surface resumes before the paused flag is cleared, so the
	 * renderer only draws once its surface is running again.
	 */
	@Override public final void onResume() {
		super.onResume();
		if (this.renderer != null) {
			if (this.renderer.surface instanceof GLSurfaceView) {
				((GLSurfaceView) this.renderer.surface).onResume();
			}
			this.renderer.paused.set(false);
		}
		MainActivity.isResumed = true;
		{
			RequestBuilder requestBuilder;
			AdManagerConfig.Builder builder;
			AdManager manager;
			// Builds two ad managers, each with its own request builder and listener. Any
			// exception is swallowed, so a failure in ad setup never blocks the rest of the resume
			// path.
			try {
				requestBuilder = new RequestBuilder();
				builder = new AdManagerConfig.Builder(this);
				builder.helper = new StringBuilderUtil(24);
				builder.request = requestBuilder;
				manager = builder.build();
				manager.setListener(new e5_2(this, manager));
				requestBuilder = new RequestBuilder();
				builder = new AdManagerConfig.Builder(this);
				builder.helper = new StringBuilderUtil(24);
				builder.request = requestBuilder;
				manager = builder.build();
				manager.setListener(new k8_2(this, 21, manager));
			} catch (Exception exception) {
			}
		}
		WorkoutPrefs.isTestRunning(this);
		final boolean workoutRunning = WorkoutPrefs.isWorkoutRunning(this);
		isPendingRefresh = true;
		if (isPendingRefresh) {
			{
				try {
					// Writes the saved count into whichever counter is on screen: the workout
					// counter while a workout runs, otherwise the test counter. Each falls back to
					// 0 when nothing is stored, and a null display is skipped.
					if (workoutRunning) {
						if (MainActivity.workoutValueDisplay != null) {
							MainActivity.workoutValueDisplay.setValue(this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_workout_value", 0));
						}
					} else {
						if (MainActivity.testValueDisplay != null) {
							MainActivity.testValueDisplay.setValue(this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_test_value", 0));
						}
					}
				} catch (Exception exception) {
				}
			}
		}
	}

	/**
	 * Back is handled in layers. A running test or workout asks for confirmation, a tab other than
	 * the first returns to the first tab, a selected profile is dropped in favour of the main
	 * view, and only then does back close the app or show the rating dialog.
	 */
	@Override public final void onBackPressed() {
		final UserProfile profile = WorkoutPrefs.loadProfile(this, ExerciseType.PULLUPS);
		if (WorkoutPrefs.isTestRunning(this) || WorkoutPrefs.isWorkoutRunning(this)) {
			final MainPager pager = this.mainLayout.navigator.mainPager;
			// The confirmation is a yes/no dialog with no title (-1); the click handler gets the
			// pager so it can act on the running session.
			DialogHelper.showConfirm(pager.mainActivity, -1, R.string.dlg_interrupt_message, R.string.btn_yes, R.string.btn_no, new DialogClickHandler(pager, 0));
		} else {
			// state_selected_tab is read straight from preferences rather than from the pager, so
			// the stored value decides where back goes.
			if (this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_selected_tab", 0) > 0) {
				this.mainLayout.navigator.mainPager.setCurrentItem(0);
			} else if (profile != null) {
				// Storing 0 as the selected profile marks "no profile" before showMain redraws the
				// main view.
				WorkoutPrefs.putInt(0, this, "state_selected_profile");
				this.mainLayout.navigator.showMain(false);
			} else {
				// The app only closes directly once "app_rated" is 1; any other value shows the
				// rating dialog instead of exiting.
				if (this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("app_rated", 0) == 1) {
					super.onBackPressed();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
					builder.setTitle(R.string.dialog_rate_title);
					RelativeLayout container = new RelativeLayout(this);
					container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
					// The banner is 80% of the screen width with a 0.375 height ratio, e.g. a 1080
					// px screen gives an 864 × 324 px image.
					final int imageWidth = (int) (ScreenMetrics.screenWidth * 0.8);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, (int) (imageWidth * 0.375));
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					ImageView background = new ImageView(this);
					background.setBackgroundResource(R.mipmap.dlg_rate);
					background.setScaleType(ImageView.ScaleType.FIT_XY);
					container.addView(background, lp);
					builder.setView(container);
					builder.setPositiveButton(R.string.dialog_rate_btn1, new RateNowListener(this));
					builder.setNeutralButton(R.string.dialog_rate_btn2, new ResetDialogListener(0, this));
					builder.setNegativeButton(R.string.dialog_rate_btn3, new RatingDialogListener(this, 0));
					// The dialog cannot be dismissed with back or an outside tap, so the user has
					// to choose one of the three buttons.
					builder.setCancelable(false);
					final AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		}
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on for as long as this window is visible, so the screen does not time
		// out during a set.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Every later size in ScreenMetrics is derived from these raw display values, so they must
		// be set before any view is built.
		ScreenMetrics.density = this.getResources().getDisplayMetrics().density;
		ScreenMetrics.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		ScreenMetrics.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
		WorkoutPrefs.getInt(0, this, ScreenMetrics.screenHeight + "_" + ScreenMetrics.screenWidth);
		{
			final Resources resources = this.getResources();
			// The status and navigation bar heights come from the platform's own dimension
			// resources; a missing resource gives id 0 and the height stays 0.
			final int statusBarResourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			final int navigationBarResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			final int statusBarHeight = (statusBarResourceId > 0) ? resources.getDimensionPixelSize(statusBarResourceId) : 0;
			final int navigationBarHeight = (navigationBarResourceId > 0) ? resources.getDimensionPixelSize(navigationBarResourceId) : 0;
			// On API 35 and later the usable height excludes both system bars, e.g. 2400 px minus
			// 80 and 48 px bars gives 2272 px. If neither height can be found, the height is cut
			// to 97% instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				final int totalBars = statusBarHeight + navigationBarHeight;
				if (totalBars > 0) {
					ScreenMetrics.screenHeight -= totalBars;
				} else {
					ScreenMetrics.screenHeight = (int) (ScreenMetrics.screenHeight * 0.97);
				}
			}
		}
		// On landscape screens the content is narrowed to a portrait-like width and centred.
		if (Build.VERSION.SDK_INT >= 36) {
			if (ScreenMetrics.screenWidth > ScreenMetrics.screenHeight) {
				// The content width is set to a 9.5:16 ratio of the height, e.g. height 1080 and
				// width 2400 give 641 px wide content and a side inset of (2400 − 641) / 2 = 879
				// px.
				final int desired = (int) (ScreenMetrics.screenHeight / 16.0 * 9.5);
				ScreenMetrics.sideInset = (ScreenMetrics.screenWidth - desired) / 2;
				ScreenMetrics.screenWidth = desired;
			} else {
				ScreenMetrics.sideInset = 0;
			}
		}
		{
			// The base text size is the largest size at which this title fits into 50 dp of height
			// and 80% of the screen width, using the Roboto Light typeface.
			final String title = ScreenMetrics.longestString(this, new int[] {
			});
			final int maxHeight = ScreenMetrics.dp(50);
			final float maxWidth = ScreenMetrics.screenWidth * 0.8f;
			ScreenMetrics.baseTextSize = ScreenMetrics.fitTextSize(title, maxHeight, maxWidth, FontType.ROBOTO_LIGHT.getTypeface(this));
		}
		// The fitted size is capped at 26 dp, so wide screens don't produce oversized text.
		ScreenMetrics.baseTextSize = Math.min(ScreenMetrics.dp(26), ScreenMetrics.baseTextSize);
		// Row height follows the text size, e.g. a base size of 52 px gives (int) 119.6 = 119 px.
		ScreenMetrics.itemHeight = (int) (ScreenMetrics.baseTextSize * 2.3);
		ScreenMetrics.subtitleSize = (int) (Math.min(ScreenMetrics.dp(22), ScreenMetrics.baseTextSize * 0.9));
		ScreenMetrics.margin = ScreenMetrics.dp(20);
		ScreenMetrics.buttonHeight = ScreenMetrics.dp(47);
		ScreenMetrics.contentWidth = (int) (ScreenMetrics.screenWidth * 0.8);
		ScreenMetrics.smallGap = ScreenMetrics.dp(20);
		ScreenMetrics.tinyGap = ScreenMetrics.dp(10);
		// The total gap is the sum of the two gaps, 30 dp.
		ScreenMetrics.totalGap = ScreenMetrics.smallGap + ScreenMetrics.tinyGap;
		ScreenMetrics.rowHeight = ScreenMetrics.dp(55);
		ScreenMetrics.minHeight = ScreenMetrics.dp(100);
		// The root layout is built only after all ScreenMetrics values are set, because its
		// children size themselves from them during construction.
		this.mainLayout = new RootLayout(this);
		this.setContentView(this.mainLayout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		}
		{
			// Records the first launch time only once, while "app_start" is still 0.
			// recordRepetitions later uses it to count the days since the first start.
			final long firstRun = this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getLong("app_start", 0L);
			if (firstRun == 0L) {
				final long currentTime = System.currentTimeMillis();
				final SharedPreferences.Editor editor = this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).edit();
				editor.putLong("app_start", currentTime);
				editor.apply();
			}
		}
		final Intent intent = this.getIntent();
		// A launch counts as a reminder launch only when the REMINDER, APP and PROFILE extras are
		// all present and non-zero.
		final boolean isReminder = intent != null && intent.getIntExtra("REMINDER", 0) != 0 && intent.getIntExtra("APP", 0) != 0 && intent.getIntExtra("PROFILE", 0) != 0;
		final UserProfile defaultProfile = WorkoutPrefs.loadProfile(this, ExerciseType.PULLUPS);
		// A test or workout that was running when the app was last closed takes priority over the
		// reminder, and its screen is rebuilt from the stored state.
		if (WorkoutPrefs.isTestRunning(this) || WorkoutPrefs.isWorkoutRunning(this)) {
			this.applyAppTheme(ExerciseType.PULLUPS);
			if (defaultProfile != null) {
				this.applyProfile(defaultProfile);
				// A running test restores the TEST page with the saved count. The header only
				// collapses for the default profile.
				if (WorkoutPrefs.isTestRunning(this)) {
					final MainNavigator navigator = this.mainLayout.navigator;
					if (navigator.profile.isDefault) {
						navigator.headerView.collapse();
					}
					final MainPage mainView = navigator.mainPager.mainView;
					final TestPanel testPanel = mainView.testPanel;
					final int value = WorkoutPrefs.getInt(0, testPanel.activity, "state_test_value");
					testPanel.counter.setValue(value);
					mainView.state = MainPage.PageState.TEST;
					mainView.applyState();
				} else if (WorkoutPrefs.isWorkoutRunning(this)) {
					final MainNavigator navigator = this.mainLayout.navigator;
					navigator.headerView.collapse();
					final MainPager mainPager = navigator.mainPager;
					mainPager.setCurrentItem(0);
					final MainPage mainView = mainPager.mainView;
					final WorkoutPanel workoutPanel = mainView.workoutPanel;
					final MainActivity panelActivity = workoutPanel.activity;
					// The stored plan text for the current set is split on spaces, e.g. "12 10 8 8
					// 6" gives reps {12, 10, 8, 8, 6}. A token that is not a number makes parseInt
					// throw here.
					final int currentSet = WorkoutPrefs.getWorkoutDay(panelActivity);
					final String[] parts = WorkoutPrefs.getPlanText(panelActivity, workoutPanel.profile, currentSet).split(" ");
					workoutPanel.restored = true;
					workoutPanel.duration = WorkoutPrefs.getSetDuration(panelActivity, workoutPanel.profile, currentSet);
					workoutPanel.reps = new int[parts.length];
					for (int i = 0; i < parts.length; i++) {
						workoutPanel.reps[i] = Integer.parseInt(parts[i]);
					}
					if (workoutPanel.exerciseType == ExerciseType.JUMPS) {
						// Jump sensitivity falls back to 75 when no value has been stored.
						workoutPanel.sensitivityBar.setProgress(WorkoutPrefs.getInt(75, panelActivity, "jumps_sensitivity"));
					}
					final int value = WorkoutPrefs.getInt(0, panelActivity, "state_workout_value");
					// refresh runs before the counter is set, so the stored count is applied after
					// the panel has redrawn from the restored reps and duration.
					workoutPanel.refresh();
					workoutPanel.counter.setValue(value);
					mainView.state = MainPage.PageState.WORKOUT;
					mainView.applyState();
				}
			}
		} else {
			if (isReminder) {
				this.applyAppTheme(ExerciseType.PULLUPS);
				// The profile id comes from the reminder's PROFILE extra; if no such profile
				// loads, the theme stays applied and no profile is selected.
				final UserProfile reminderProfile = ProfileLoader.load(this, ExerciseType.PULLUPS, intent.getIntExtra("PROFILE", 0));
				if (reminderProfile != null) {
					this.applyProfile(reminderProfile);
				}
			} else {
				this.applyAppTheme(ExerciseType.PULLUPS);
			}
		}
		final ReviewFlowCallback reviewCallback = new ReviewFlowCallback(8, this);
		final ReviewManagerFactory reviewFactory = new ReviewManagerFactory(this);
		final UpdateCallback updateCallback = new UpdateCallback();
		final ReviewManager connector = reviewFactory.connector;
		Task reviewTask;
		if (connector != null) {
			int versionCode = 0;
			try {
				// Reads the store app's package with its signatures. Its version code is only used
				// when the app is enabled and its signatures pass PlayUtils.isGoogleSigned;
				// otherwise it stays 0.
				final PackageInfo packageInfo = this.getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES);
				final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
				if (applicationInfo != null && applicationInfo.enabled && PlayUtils.isGoogleSigned(packageInfo.signatures)) {
					versionCode = packageInfo.versionCode;
				}
			} catch (PackageManager.NameNotFoundException exception) {
				// Play Store is not installed.
			}
			// Below this fixed version code, or when the check failed and left 0, no request is
			// sent. An already failed task with error -6 stands in for the request, so the same
			// failure listener handles it.
			if (versionCode < 82380000) {
				final ErrorLogger logger = ReviewManagerFactory.logger;
				final Object[] args = {-6};
				if (Log.isLoggable("PlayCore", Log.ERROR)) {
					Log.e("PlayCore", ErrorLogger.format(logger.tag, "onError(%d)", args));
				}
				final ReviewErrorResult error = new ReviewErrorResult(-6);
				reviewTask = new Task<>();
				reviewTask.setException(error);
			} else {
				// The request runs on the connector's own handler thread. The callback completes
				// the TaskSource, and its task is what the listeners below attach to.
				final TaskSource source = new TaskSource<>();
				final ReviewCallback callback = new ReviewCallback(reviewFactory, source, source, updateCallback);
				final ReviewRunnable runnable = new ReviewRunnable(connector, source, source, callback);
				connector.getHandler().post(runnable);
				reviewTask = source.task;
			}
		} else {
			// Without a connector the task fails at once with error -2 and takes the same failure
			// path.
			final ErrorLogger logger = ReviewManagerFactory.logger;
			final Object[] args = {-2};
			if (Log.isLoggable("PlayCore", Log.ERROR)) {
				Log.e("PlayCore", ErrorLogger.format(logger.tag, "onError(%d)", args));
			}
			final ReviewErrorResult error = new ReviewErrorResult(-2);
			reviewTask = new Task<>();
			reviewTask.setException(error);
		}
		// Both listeners run on the main thread, because the result handlers work with this
		// activity.
		final ReviewResultListener resultHandler = new ReviewResultListener(this, reviewCallback);
		final TaskExecutor mainThread = Tasks.mainThread;
		reviewTask.addOnSuccessListener(mainThread, resultHandler);
		reviewTask.addOnFailureListener(mainThread, new ErrorListener(5, reviewCallback));
	}

	/**
	 * The renderer is released after the superclass teardown, and only if one was ever created.
	 */
	@Override public final void onDestroy() {
		super.onDestroy();
		if (this.renderer != null) {
			this.renderer.release();
		}
	}

	/**
	 * Stores a finished test result and updates all progress that depends on it. The loaded
	 * profile is dereferenced at once, so a profile must exist when this is called.
	 */
	public final void recordRepetitions(final int value) {
		final UserProfile profile = WorkoutPrefs.loadProfile(this, ExerciseType.PULLUPS);
		final int goal = profile.goal;
		// Stops the jump counting service if a jumps test started it.
		if (JumpCounterService.running) {
			JumpCounterService.stop(this);
		}
		// Clearing both test keys ends the test, so a later onCreate or onResume does not restore
		// it.
		WorkoutPrefs.putInt(0, this, "state_test_started");
		WorkoutPrefs.putInt(0, this, "state_test_value");
		WorkoutPrefs.isPremium(this);
		// Read before the session is added, so it reflects the state before this test, true only
		// on week 1, day 1.
		final boolean newWorkout = WorkoutPrefs.getWeek(this, profile) == 1 && WorkoutPrefs.getDay(this, profile) == 1;
		WorkoutPrefs.addSession(this, profile, value);
		ArrayList<Integer> reps = WorkoutPrefs.getHistory(this, profile);
		reps.add(value);
		final StringBuilder buf = new StringBuilder();
		// History is stored as values each followed by ';', e.g. history [5, 8] plus a result of
		// 10 is stored as "5;8;10;".
		for (final Integer i : reps) {
			buf.append(i.toString() + ";");
		}
		WorkoutPrefs.putString(this, "test_history" + WorkoutPrefs.getProfileKey(profile), buf.toString());
		// Outside week 1 day 1, a result below the goal moves the profile to the next week and
		// resets its day index to 1.
		if (!newWorkout) {
			if (value >= goal) {
			} else {
				WorkoutPrefs.setWeek(this, profile, WorkoutPrefs.getWeek(this, profile) + 1);
				WorkoutPrefs.setDayIndex(this, profile, 1);
			}
		}
		// The level is read before it is overwritten so the change can be shown in the result
		// dialog.
		final int previousLevel = WorkoutPrefs.getLevel(this, profile);
		final LevelInfo levelInfo = LevelInfo.findLevel(profile, value);
		final int newLevel = levelInfo.getValue();
		WorkoutPrefs.setLevel(this, profile, newLevel);
		// The next target is the rep count of the level above the new one; at LEVEL20 there is
		// none above, so the profile goal becomes the target.
		if (levelInfo != LevelInfo.LEVEL20) {
			WorkoutPrefs.setTargetReps(this, profile, LevelInfo.getTarget(LevelInfo.fromValue(newLevel + 1), profile));
		} else {
			WorkoutPrefs.setTargetReps(this, profile, profile.goal);
		}
		// The set plan is rebuilt from this result before any page refreshes, because the plan
		// view reads the stored sets.
		this.buildSetPlan(profile, value);
		final MainNavigator navigator = this.mainLayout.navigator;
		final HeaderView headerView = navigator.headerView;
		headerView.refreshLayout();
		headerView.refreshTitle();
		final MainPager mainPager = navigator.mainPager;
		final MainPage mainView = mainPager.mainView;
		// The page shows COMPLETE once the total reps reach the goal; otherwise it returns to the
		// weekly plan, which is refreshed first.
		if (WorkoutPrefs.getTotalReps(mainView.activity, mainView.userProfile) >= mainView.userProfile.goal) {
			mainView.state = MainPage.PageState.COMPLETE;
		} else {
			mainView.state = MainPage.PageState.WEEK;
			mainView.workoutPlanView.refresh();
		}
		mainView.applyState();
		mainPager.statsView.refresh();
		mainPager.historyView.chartView.invalidate();
		// A result at or above the goal opens the congratulations dialog; anything below it opens
		// the result dialog.
		if (value >= goal) {
			new CongratsDialog(this).show();
		} else {
			// progress is +1 when the level rose, -1 when it fell and 0 when it stayed the same,
			// and it is passed to the dialog's cancel listener.
			int progress = 0;
			if (previousLevel < newLevel) {
				progress = 1;
			} else if (previousLevel > newLevel) {
				progress = -1;
			}
			final TestCompleteDialog dialog = new TestCompleteDialog(this);
			dialog.setContentView(dialog.new TestCompleteLayout(this));
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new ResultCancelListener(progress, this));
			dialog.show();
		}
		// The profile is reloaded here, and the score block only runs for the default profile with
		// a non-empty stored login.
		final UserProfile rankedProfile = WorkoutPrefs.loadProfile(this, ExerciseType.PULLUPS);
		final String login = this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getString("lboard_login", "");
		if (rankedProfile.isDefault && !"".equals(login)) {
			final int totalReps = WorkoutPrefs.getTotalReps(this, rankedProfile);
			// Progress toward the goal is a percentage, e.g. 60 total reps of a 100 goal gives
			// 60%.
			final float percent = WorkoutPrefs.getTotalReps(this, rankedProfile) * 1.0F / rankedProfile.goal * 100.0F;
			// Whole days since "app_start", the elapsed milliseconds divided by 86,400,000 and
			// truncated.
			final int days = (int) ((float) (System.currentTimeMillis()
					- this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getLong("app_start", 0L)) / 86400000L);
			final int week = WorkoutPrefs.getWeek(this, rankedProfile);
			// Higher progress only counts once enough days and weeks have passed since the first start.
			final boolean plausible;
			// A score up to 50% is always accepted. Above that each band needs more days and
			// weeks, e.g. 80% needs more than 14 days and week 3 or later, and 95% needs more than
			// 21 days and week 4 or later.
			if (percent <= 50.0F) {
				plausible = true;
			} else if (percent > 50.0F && percent <= 75.0F) {
				plausible = days > 7 && week > 1;
			} else if (percent > 75.0F && percent <= 90.0F) {
				plausible = days > 14 && week > 2;
			} else {
				plausible = percent > 90.0F && days > 21 && week > 3;
			}
			// A score that fails the check is sent as 0 instead of the real total.
			final int score = plausible ? totalReps : 0;
			final HashMap<String, Object> params = new HashMap<>();
			params.put("act", "setscore");
			params.put("uid", login);
			params.put("app", rankedProfile.appKey);
			params.put("score", String.valueOf(score));
		}
		// Reminders are rescheduled after every recorded test, since the week and plan may have
		// changed.
		ReminderScheduler.reschedule(this);
	}

	/**
	 * Starts a test unless the free weeks are used up. fromMenu controls only whether a reminder
	 * is scheduled.
	 */
	public final void startTest(final boolean fromMenu) {
		final UserProfile profile = WorkoutPrefs.loadProfile(this, ExerciseType.PULLUPS);
		// Without premium, a week beyond the stored FREE_WEEKS limit opens the premium dialog and
		// starts nothing. If no limit is stored, the default of 9999 means this branch is not
		// reached in practice.
		if (!WorkoutPrefs.isPremium(this) && WorkoutPrefs.getWeek(this, profile) > this.getSharedPreferences("powerups_pullups_prefs", 0).getInt("FREE_WEEKS", 9999)) {
			new PremiumDialog(this).show();
			return;
		}
		// The test counter is seeded with the profile's total reps, and state_test_started = 1 is
		// what isTestRunning later checks to restore the test.
		WorkoutPrefs.putInt(WorkoutPrefs.getTotalReps(this, profile), this, "state_test_value");
		WorkoutPrefs.putInt(1, this, "state_test_started");
		final MainNavigator navigator = this.mainLayout.navigator;
		if (navigator.profile.isDefault) {
			navigator.headerView.collapse();
		}
		final MainPage mainView = navigator.mainPager.mainView;
		final TestPanel testPanel = mainView.testPanel;
		final CounterView testCounter = testPanel.counter;
		final int value = WorkoutPrefs.getInt(0, testPanel.activity, "state_test_value");
		testCounter.setValue(value);
		mainView.state = MainPage.PageState.TEST;
		mainView.applyState();
		// A jumps test counts reps in a foreground service so counting can go on while the screen
		// is not in front.
		if (testPanel.exerciseType == ExerciseType.JUMPS) {
			ServiceNotifications.launchForegroundService(this, new Intent(this, JumpCounterService.class));
		}
		// A test started from the menu does not schedule a reminder.
		if (!fromMenu) {
			ReminderScheduler.schedule(this);
		}
		WorkoutPrefs.isPremium(this);
	}

	/**
	 * Only the profile view's lock state is refreshed here.
	 */
	public final void refreshStats() {
		this.mainLayout.navigator.mainPager.mainView.profileView.updateLockState();
	}

	/**
	 * Stores the selected app, clears the selected profile and recolours every page for the exercise.
	 */
	public final void applyAppTheme(final ExerciseType app) {
		// The id of the argument is stored (0 for null), but every view below is themed for
		// pull-ups whatever type is passed.
		final int appValue = (app != null) ? app.getId() : 0;
		WorkoutPrefs.putInt(appValue, this, "state_selected_app");
		// The selected profile is always cleared, so callers that need one, as onCreate does, must
		// call applyProfile afterwards.
		WorkoutPrefs.putInt(0, this, "state_selected_profile");
		final RootLayout rootLayout = this.mainLayout;
		final MainNavigator navigator = rootLayout.navigator;
		// Each component gets its exercise type before its colour is read, because several read
		// the colour back from their own type.
		final ExerciseType type = ExerciseType.PULLUPS;
		navigator.exerciseType = type;
		final HeaderView headerView = navigator.headerView;
		headerView.exerciseType = type;
		final TextView titleView = headerView.title;
		titleView.setText(R.string.app_name_pullups);
		headerView.appIcon.setImageResource(R.mipmap.app_pullups);
		headerView.workoutButton.setImageResource(R.mipmap.btn_workout_pullups);
		headerView.statsButton.setImageResource(R.mipmap.btn_stats_pullups);
		headerView.goalButton.setImageResource(R.mipmap.btn_goal_pullups);
		headerView.notificationButton.setImageResource(R.mipmap.btn_notification_pullups);
		headerView.clearButton.setImageResource(R.mipmap.btn_clear_pullups);
		headerView.moreAppsButton.setImageResource(R.mipmap.btn_moreapps_pullups);
		final int headerColor = headerView.exerciseType.getColor();
		titleView.setTextColor(headerColor);
		headerView.colorBar.setBackgroundColor(headerColor);
		final ArrayList<ImageView> indicators = headerView.indicators;
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setBackgroundColor(headerColor);
		}
		headerView.updateButtons();
		final MainPager mainPager = navigator.mainPager;
		mainPager.setCurrentItem(0);
		final MainPage mainView = mainPager.mainView;
		mainView.exerciseType = type;
		final ProfileView profileView = mainView.profileView;
		profileView.theme = type;
		final int profileColor = type.getColor();
		profileView.titleView.setTextColor(profileColor);
		final GradientDrawable drawable = ScreenMetrics.roundedBackground(profileColor, Color.WHITE, ScreenMetrics.buttonHeight);
		profileView.actionButton.setBackground(drawable);
		profileView.newProfileView.setTextColor(profileColor);
		profileView.renameView.setTextColor(profileColor);
		profileView.deleteView.setTextColor(profileColor);
		// The profile list scrolls back to the top over 50 ms.
		profileView.listView.smoothScrollToPositionFromTop(0, 0, 50);
		final CongratsView completeView = mainView.completeView;
		completeView.titleView.setTextColor(type.getColor());
		final TestPanel testPanel = mainView.testPanel;
		final SeekBar testSensitivityBar = testPanel.sensitivityBar;
		testPanel.exerciseType = type;
		testPanel.title.setTextColor(type.getColor());
		testPanel.message.setText(R.string.tab_workout_test_message_pullups);
		// The jump sensitivity controls appear only for the jumps exercise; for any other exercise
		// they are removed from layout rather than hidden.
		final boolean testJumps = testPanel.exerciseType == ExerciseType.JUMPS;
		testPanel.sensitivityLabel.setVisibility(testJumps ? View.VISIBLE : View.GONE);
		testSensitivityBar.setVisibility(testJumps ? View.VISIBLE : View.GONE);
		testSensitivityBar.setProgress(WorkoutPrefs.getInt(75, testPanel.activity, "jumps_sensitivity"));
		final GetReadyLayout readyLayout = mainView.readyLayout;
		readyLayout.readyLabel.setTextColor(type.getColor());
		readyLayout.message.setText(R.string.tab_workout_test_message_pullups);
		final WorkoutPanel workoutPanel = mainView.workoutPanel;
		final View workoutHeader = workoutPanel.header;
		workoutPanel.exerciseType = type;
		final int workoutColor = type.getColor();
		workoutPanel.title.setTextColor(workoutColor);
		workoutPanel.colorTag = HtmlFormat.concat("<font color='",
				String.format("", Integer.valueOf(Color.red(workoutColor)), Integer.valueOf(Color.green(workoutColor)),
						Integer.valueOf(Color.blue(workoutColor))), "'>");
		final boolean workoutJumps = workoutPanel.exerciseType == ExerciseType.JUMPS;
		workoutPanel.sensitivityLabel.setVisibility(workoutJumps ? View.VISIBLE : View.GONE);
		workoutPanel.sensitivityBar.setVisibility(workoutJumps ? View.VISIBLE : View.GONE);
		final int margin = ScreenMetrics.dp(20);
		RelativeLayout.LayoutParams contentParams;
		// For jumps, the workout content wraps its height below the header, with 20 dp margins so
		// the sensitivity bar has room. Otherwise it fills the space and is centred.
		if (workoutPanel.exerciseType == ExerciseType.JUMPS) {
			contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			contentParams.addRule(RelativeLayout.BELOW, workoutHeader.getId());
			contentParams.setMargins(margin, margin, margin, 0);
		} else {
			contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			contentParams.addRule(RelativeLayout.BELOW, workoutHeader.getId());
			contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		workoutPanel.content.setLayoutParams(contentParams);
		final TotalsView totalsView = mainView.totalsView;
		totalsView.exerciseType = type;
		final TextView totalLabel = totalsView.label;
		totalLabel.setTextColor(type.getColor());
		totalLabel.setText(R.string.lbl_total_pullups);
		final int totalsColor = totalsView.exerciseType.getColor();
		HtmlFormat.concat("<font color='",
				String.format("", Integer.valueOf(Color.red(totalsColor)), Integer.valueOf(Color.green(totalsColor)),
						Integer.valueOf(Color.blue(totalsColor))), "'>");
		final InfoView infoView = mainView.infoView;
		infoView.title.setTextColor(type.getColor());
		final WorkoutPlanView planView = mainView.workoutPlanView;
		planView.exerciseType = type;
		planView.titleView.setTextColor(type.getColor());
		planView.testIcon.setImageResource(R.mipmap.img_test_pullups);
		planView.testLabel.setText(R.string.tab_workout_test_message_pullups);
		final WeekCard weekCard = mainPager.statsView;
		weekCard.exerciseType = type;
		final int weekColor = type.getColor();
		weekCard.title.setTextColor(weekColor);
		weekCard.summary.setTextColor(weekColor);
		final ChartCard chartCard = mainPager.historyView;
		chartCard.exerciseType = type;
		final int chartColor = type.getColor();
		chartCard.title.setTextColor(chartColor);
		chartCard.linePaint.setColor(chartColor);
		chartCard.divider.setBackgroundColor(chartColor);
		final NotificationSettingsDialog notificationPage = mainPager.goalView;
		notificationPage.exerciseType = type;
		notificationPage.title.setTextColor(type.getColor());
		final StatsCard statsCard = mainPager.settingsView;
		statsCard.title.setTextColor(type.getColor());
		final MoreAppsCard moreAppsCard = mainPager.aboutView;
		moreAppsCard.title.setTextColor(type.getColor());
		final MoreAppsList appList = moreAppsCard.appList;
		appList.exerciseType = type;
		// The more-apps lists are rebuilt from scratch each time, and their three lists stay
		// index-aligned: badge i, title i and package i describe the same entry.
		appList.badges = new ArrayList<>();
		appList.titles = new ArrayList<>();
		appList.packages = new ArrayList<>();
		// The first entry always appears and has an empty badge; every later entry is skipped when
		// it matches the current exercise type.
		appList.badges.add("");
		final ArrayList<String> titles = appList.titles;
		final Context context = appList.context;
		titles.add(context.getString(R.string.tab_moreapps_titan));
		appList.packages.add("com.belritor.titan");
		if (appList.exerciseType != ExerciseType.PLANK) {
			appList.badges.add("15");
			appList.titles.add(context.getString(R.string.tab_moreapps_plank));
			appList.packages.add("com.belritor.plank");
		}
		if (appList.exerciseType != ExerciseType.RUN) {
			appList.badges.add("60");
			appList.titles.add(context.getString(R.string.tab_moreapps_run));
			appList.packages.add("com.belritor.run");
		}
		// appList.exerciseType was just set to type, so this condition is false and the pull-ups
		// entry is never listed in this app.
		if (appList.exerciseType != type) {
			appList.badges.add("100");
			appList.titles.add(context.getString(R.string.tab_moreapps_pullups));
			appList.packages.add("com.belritor.pullups");
		}
		if (appList.exerciseType != ExerciseType.DIPS) {
			appList.badges.add("150");
			appList.titles.add(context.getString(R.string.tab_moreapps_dips));
			appList.packages.add("com.belritor.dips");
		}
		if (appList.exerciseType != ExerciseType.PUSHUPS) {
			appList.badges.add("200");
			appList.titles.add(context.getString(R.string.tab_moreapps_pushups));
			appList.packages.add("com.belritor.pushups");
		}
		if (appList.exerciseType != ExerciseType.SITUPS) {
			appList.badges.add("300");
			appList.titles.add(context.getString(R.string.tab_moreapps_situps));
			appList.packages.add("com.belritor.abs");
		}
		if (appList.exerciseType != ExerciseType.SQUATS) {
			appList.badges.add("500");
			appList.titles.add(context.getString(R.string.tab_moreapps_squats));
			appList.packages.add("com.belritor.squats");
		}
		if (appList.exerciseType != ExerciseType.JUMPS) {
			appList.badges.add("2500");
			appList.titles.add(context.getString(R.string.tab_moreapps_jumps));
			appList.packages.add("com.belritor.jump");
		}
		// A new adapter is created over the rebuilt lists, and notifyDataSetChanged makes the list
		// redraw at once.
		final BaseAdapter adapter = appList.new Adapter();
		appList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Ends on the main view and the root pager's second page, whichever page was showing
		// before.
		navigator.showMain(false);
		rootLayout.pager.setCurrentItem(1);
	}

	/**
	 * Writes three sets for the profile, each holding five rep counts derived from the test value
	 * and a rest time in seconds. Sets are stored under indices 1 to 3, so they overwrite the
	 * previous plan.
	 */
	public final void buildSetPlan(final UserProfile profile, final int value) {
		float ratio = 0;
		LevelTable[] values;
		// The ratio is taken from the first LevelTable entry with the pull-up id; if none matches,
		// it stays 0 and computeReps gets a ratio of 0.
		for (int length = (values = LevelTable.values()).length, n = 0; n < length; ++n) {
			final LevelTable entry = values[n];
			if (entry.getId() == ExerciseType.PULLUPS.getId()) {
				ratio = entry.getRatio();
				break;
			}
		}
		final ArrayList<SetPlan> sets = new ArrayList<SetPlan>();
		// Each count is computed from the same ratio and test value at a different percentage,
		// from 30 to 65 in steps of 5.
		final int reps30 = LevelTable.computeReps(ratio, value, 30);
		final int reps35 = LevelTable.computeReps(ratio, value, 35);
		final int reps40 = LevelTable.computeReps(ratio, value, 40);
		final int reps45 = LevelTable.computeReps(ratio, value, 45);
		final int reps50 = LevelTable.computeReps(ratio, value, 50);
		final int reps55 = LevelTable.computeReps(ratio, value, 55);
		final int reps60 = LevelTable.computeReps(ratio, value, 60);
		final int reps65 = LevelTable.computeReps(ratio, value, 65);
		// Integer division makes the rest time rise in 30-second steps for every 10 reps, e.g. a
		// value of 25 gives 60, so the sets rest 90, 120 and 150 s; a value of 9 gives 30, 60 and
		// 90 s.
		final int step = value / 10 * 30;
		// Each set starts at a higher percentage and then falls, e.g. set 1 runs 55, 45, 40, 35
		// and 30%.
		sets.add(new SetPlan(new int[] { reps55, reps45, reps40, reps35, reps30 }, step + 30));
		sets.add(new SetPlan(new int[] { reps60, reps50, reps45, reps40, reps35 }, step + 60));
		sets.add(new SetPlan(new int[] { reps65, reps55, reps50, reps45, reps40 }, step + 90));
		// The index i starts at 1 because the stored set keys are 1-based, while the list is read
		// at i − 1.
		for (int i = 1; i <= sets.size(); ++i) {
			final SetPlan set = sets.get(i - 1);
			final ArrayList<Integer> reps = set.reps;
			String label = "";
			// Reps are joined with single spaces and no trailing space, the same format onCreate
			// later splits on ' ' to restore a workout.
			for (int j = 0; j < reps.size(); ++j) {
				label = label + reps.get(j);
				if (j != reps.size() - 1) {
					label = label + " ";
				}
			}
			// A rebuilt set starts as not completed, and its label is cleared.
			WorkoutPrefs.setSetCompleted(this, profile, i, false);
			WorkoutPrefs.setSetDuration(this, profile, i, set.seconds);
			WorkoutPrefs.setSetReps(this, profile, i, label);
			WorkoutPrefs.setSetLabel(this, profile, i, "");
		}
	}

	/** Stores the selected profile and reloads it into the header and every page. */
	public final void applyProfile(final UserProfile profile) {
		// The id is stored first, because every component below reloads its profile from
		// preferences rather than using the argument; a null profile stores 0.
		WorkoutPrefs.putInt((profile != null) ? profile.id : 0, this, "state_selected_profile");
		final MainNavigator navigator = this.mainLayout.navigator;
		navigator.profile = WorkoutPrefs.loadProfile(navigator.activity, navigator.exerciseType);
		final HeaderView headerView = navigator.headerView;
		headerView.profile = WorkoutPrefs.loadProfile(headerView.context, headerView.exerciseType);
		headerView.refreshTitle();
		headerView.refreshLayout();
		final MainPager mainPager = navigator.mainPager;
		final MainPage mainView = mainPager.mainView;
		mainView.userProfile = WorkoutPrefs.loadProfile(mainView.activity, mainView.exerciseType);
		final TestPanel testPanel = mainView.testPanel;
		// Counter height depends on the exercise: jumps use the panel's jumps height, and every
		// other exercise uses its default height.
		final int testHeight;
		if (testPanel.exerciseType == ExerciseType.JUMPS) {
			testHeight = testPanel.jumpsHeight;
		} else {
			testHeight = testPanel.defaultHeight;
		}
		testPanel.counterParams.height = testHeight;
		testPanel.counter.setSize(testHeight);
		testPanel.invalidate();
		final WorkoutPanel workoutPanel = mainView.workoutPanel;
		workoutPanel.profile = WorkoutPrefs.loadProfile(workoutPanel.activity, workoutPanel.exerciseType);
		final int workoutHeight;
		if (workoutPanel.exerciseType == ExerciseType.JUMPS) {
			workoutHeight = workoutPanel.jumpsHeight;
		} else {
			workoutHeight = workoutPanel.defaultHeight;
		}
		workoutPanel.counterParams.height = workoutHeight;
		workoutPanel.counter.setSize(workoutHeight);
		workoutPanel.timerParams.height = workoutHeight;
		final CountdownView timerView = workoutPanel.timerView;
		timerView.textParams.height = workoutHeight;
		// The timer text is fitted to the widest time "59:59" within the smaller of minHeight and
		// 80% of the counter height, and 53% of the screen width. E.g. a 300 px counter gives 240
		// px, capped at minHeight if that is smaller.
		final float textSize = ScreenMetrics.fitTextSize("59:59", (int) Math.min(ScreenMetrics.minHeight, workoutHeight * 0.8),
				ScreenMetrics.screenWidth * 0.53F, FontType.ROBOTO_LIGHT.getTypeface(timerView.activity));
		timerView.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		timerView.invalidate();
		// The top margin equals the counter height, so the workout content starts just below the
		// counter and timer.
		workoutPanel.contentParams.topMargin = workoutHeight;
		workoutPanel.invalidate();
		final TotalsView totalsView = mainView.totalsView;
		WorkoutPrefs.loadProfile(totalsView.context, totalsView.exerciseType);
		final WorkoutPlanView planView = mainView.workoutPlanView;
		planView.profile = WorkoutPrefs.loadProfile(planView.activity, planView.exerciseType);
		planView.refresh();
		// mainView.refresh runs after the plan view has reloaded its profile, so the main page
		// draws from the plan view's current data.
		mainView.refresh();
		final WeekCard weekCard = mainPager.statsView;
		weekCard.profile = WorkoutPrefs.loadProfile(weekCard.context, weekCard.exerciseType);
		weekCard.refresh();
		final ChartCard chartCard = mainPager.historyView;
		chartCard.profile = WorkoutPrefs.loadProfile(chartCard.context, chartCard.exerciseType);
		chartCard.chartView.invalidate();
		final NotificationSettingsDialog notificationPage = mainPager.goalView;
		notificationPage.profile = WorkoutPrefs.loadProfile(notificationPage.context, notificationPage.exerciseType);
		notificationPage.refresh();
	}
}
