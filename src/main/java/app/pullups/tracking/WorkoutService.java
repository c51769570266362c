/*
 * Runs a pull-up workout as a foreground service with a per-second countdown. A Timer created in
 * onCreate schedules a ServiceTickTask every second, and advanceWorkout performs one step of the
 * countdown. All progress lives in the "powerups_pullups_prefs" preferences: current and actual
 * values, rep index, day, the rest, pause and complete flags, and the recorded sets. The service
 * object itself holds only the plan, builder, timer and handler. Each step redraws notification
 * 26002, the same id given to startForeground, through buildNotification. onCreate must set the
 * plan, handler and builder before the timer starts, and onDestroy cancels the timer and removes
 * the notification.
 */
package app.pullups.tracking;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.player.AudioCompat;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;
import common.ScreenMetrics;
import util.StringBuilderUtil;

import java.util.Timer;

public final class WorkoutService extends Service {

    /**
     * Static flag, set in onCreate and cleared in onDestroy; isNotifying reads it.
     */
    public static boolean isRunning;

    /**
     * When true, advanceWorkout skips its notification update; volatile so a write on one thread
     * is seen on others, and onCreate resets it to false.
     */
    public static volatile boolean notificationSuppressed = false;
    /**
     * Built once in onCreate and reused by buildNotification, which changes only the title and
     * text on each call.
     */
    public Notification.Builder notificationBuilder;
    /**
     * Pull-up profile loaded in onCreate; advanceWorkout passes it with the stored day to
     * WorkoutPrefs to get the plan text and the set duration.
     */
    public UserProfile workoutPlan;
    /**
     * Non-null while ticks are scheduled; set back to null whenever it is cancelled, at completion
     * or in onDestroy.
     */
    public Timer timer;
    /**
     * Main-looper handler, so the runnables posted by advanceWorkout run on the main thread
     * whatever thread calls it.
     */
    public Handler handler;

    // Counts the current value down by one and switches between work and rest when it runs out.
    public static void advanceWorkout(WorkoutService workoutService) {
        // While paused the step does nothing: values stay as they are and the notification is not
        // refreshed.
        if (WorkoutPrefs.getInt(0, workoutService, "service_is_paused") == 1) {
            return;
        }
        SharedPreferences workoutPrefs = workoutService.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE);
        int workoutValue = workoutPrefs.getInt("state_workout_value", 0);
        int actualValue = workoutPrefs.getInt("state_workout_actual_value", 0);
        // The value counts down while the actual value counts up by one per step; stored 10 and 2
        // become 9 and 3.
        int updatedValue = workoutValue - 1;
        int updatedActualValue = actualValue + 1;
        Handler handler = workoutService.handler;
        // Runnables are posted when the new value reaches 4, 3, 2 and 1; at 1 a SwitchRunnable is
        // also queued with a 1000 ms delay.
        if (updatedValue == 4) {
            handler.post(new MessageRunnable(0, workoutService));
        }
        if (updatedValue == 3) {
            handler.post(new BeepOrProfileRunnable(2, workoutService));
        }
        if (updatedValue == 2) {
            handler.post(new CountdownRunnable(2, workoutService));
        }
        if (updatedValue == 1) {
            handler.post(new StopOrBeepRunnable(3, workoutService));
            handler.postDelayed(new SwitchRunnable(0, workoutService), 1000L);
        }
        // Zero is still stored as a normal value, and the switch happens only when the value would
        // reach -1: a set of 3 shows 2, 1, 0 and switches on the fourth step.
        if (updatedValue >= 0) {
            WorkoutPrefs.putInt(updatedValue, workoutService, "state_workout_value");
            WorkoutPrefs.putInt(updatedActualValue, workoutService, "state_workout_actual_value");
        } else {
            // Rest has ended, so the next work value is the plan entry at the current rep index;
            // plan text "8 6 5" at rep 1 starts a set of 6.
            if (WorkoutPrefs.isRest(workoutService)) {
                SharedPreferences sp = workoutService.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE);
                int workoutDay = sp.getInt("state_workout_day", 0);
                int repStep = sp.getInt("state_workout_rep_num", 0);
                String[] planStr = WorkoutPrefs.getPlanText(workoutService, workoutService.workoutPlan, workoutDay).split(" ");
                int step = Integer.parseInt(planStr[repStep]);
                WorkoutPrefs.putInt(0, workoutService, "service_is_rest");
                WorkoutPrefs.putInt(step, workoutService, "state_workout_value");
                // The actual value restarts at 0 so it counts the steps of the new set.
                WorkoutPrefs.putInt(0, workoutService, "state_workout_actual_value");
            } else {
                // A work set has ended: its actual value is recorded, then either the workout ends
                // or a rest of the set duration begins.
                int workoutDay = workoutService.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_workout_day", 0);
                int newWorkoutValue = WorkoutPrefs.getSetDuration(workoutService, workoutService.workoutPlan, workoutDay);
                int repStep = workoutService.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_workout_rep_num", 0);
                int finishedSetValue = workoutService.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_workout_actual_value", 0);
                String actualWorkString = workoutService.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getString("state_workout_actual_work", "");
                String[] planStr = WorkoutPrefs.getPlanText(workoutService, workoutService.workoutPlan, workoutDay).split(" ");
                // Appends the finished count to the space-separated record, adding a space only
                // when the record is not empty: "" with 12 gives "12", then "12" with 15 gives "12
                // 15".
                WorkoutPrefs.putString(workoutService, "state_workout_actual_work",
                        StringBuilderUtil.newBuilder(actualWorkString.length() > 0 ? actualWorkString.concat(" ") : actualWorkString)
                                .append(String.valueOf(finishedSetValue)).toString());
                // The last plan entry was just worked, e.g. rep 2 of "8 6 5" (length 3), so the
                // workout is marked complete and the timer stops scheduling ticks.
                if (repStep == planStr.length - 1) {
                    WorkoutPrefs.putInt(1, workoutService, "service_workout_complete");
                    Timer timer = workoutService.timer;
                    if (timer != null) {
                        timer.cancel();
                        workoutService.timer = null;
                    }
                } else {
                    // Otherwise rest starts with the set duration as its countdown, and the rep
                    // index moves on to the entry the rest branch reads when this rest ends.
                    WorkoutPrefs.putInt(1, workoutService, "service_is_rest");
                    WorkoutPrefs.putInt(newWorkoutValue, workoutService, "state_workout_value");
                    WorkoutPrefs.putInt(0, workoutService, "state_workout_actual_value");
                    WorkoutPrefs.putInt(repStep + 1, workoutService, "state_workout_rep_num");
                }
            }
        }
        // Refreshed after every unpaused step, including the final one, so the notification shows
        // the completion text.
        if (!notificationSuppressed) {
            NotificationManager notificationManager = (NotificationManager) workoutService.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(26002, workoutService.buildNotification());
        }
    }

    public static boolean isNotifying() {
        return isRunning && !notificationSuppressed;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Loaded before the timer starts, since every step that ends a rest or a set reads it.
        this.workoutPlan = WorkoutPrefs.loadProfile(this, ExerciseType.PULLUPS);
        isRunning = true;
        notificationSuppressed = false;
        this.handler = new Handler(Looper.getMainLooper());
        int sdk = Build.VERSION.SDK_INT;
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; from API 31 a PendingIntent must declare
        // FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Before API 26 there are no channels, so PRIORITY_HIGH is set on the builder.
        if (sdk < Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this);
            this.notificationBuilder = builder;
            builder.setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.small_notification_icon)
                    .setPriority(Notification.PRIORITY_HIGH);
        } else {
            // From API 26 a notification needs a channel, so the workout channel is created only
            // if the manager does not have it yet.
            if (NotificationChannelUtils.getWorkoutChannel(notificationManager) == null) {
                notificationManager.createNotificationChannel(NotificationBuilders.createWorkoutChannel());
            }
            this.notificationBuilder = ChannelReceivers.newWorkoutBuilder(this);
            WorkoutChannelUtils.applyWorkoutChannel(this.notificationBuilder.setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.small_notification_icon));
        }
        // From API 29 the foreground start goes through AudioCompat; below that startForeground is
        // called directly with id 26002, which later updates reuse.
        if (sdk >= Build.VERSION_CODES.Q) {
            AudioCompat.startWorkoutForeground(this, this.buildNotification());
        } else {
            this.startForeground(26002, this.buildNotification());
        }
        if (this.timer != null) {
            return;
        }
        Timer timer = new Timer();
        this.timer = timer;
        // Fixed-rate ticks every 1000 ms with the first at once; after a delay, Timer runs the
        // missed ticks in quick succession.
        timer.scheduleAtFixedRate(new ServiceTickTask(this, 1), 0L, 1000L);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only when started.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        // Passing true also removes the ongoing notification.
        this.stopForeground(true);
        isRunning = false;
    }

    public final Notification buildNotification() {
        String title;
        String text;
        // Completion takes precedence over rest and work: once the flag is set the text is the
        // completion title, not a count.
        if (WorkoutPrefs.getInt(0, this, "service_workout_complete") == 1) {
            title = this.getString(R.string.app_name_pullups);
            text = this.getString(R.string.dialog_workout_complete_title);
        } else {
            if (WorkoutPrefs.isRest(this)) {
                int repNum = this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_workout_rep_num", 0);
                // A rest at rep 0 comes before the first set, so it is labelled get ready; later
                // rests get the rest time label.
                if (repNum == 0) {
                    title = this.getString(R.string.lbl_getready);
                } else {
                    title = this.getString(R.string.lbl_rest_time);
                }
            } else {
                title = this.getString(R.string.lbl_total_pullups);
            }
            int value = this.getSharedPreferences("powerups_pullups_prefs", Context.MODE_PRIVATE).getInt("state_workout_value", 0);
            text = ScreenMetrics.formatCount(value);
        }
        this.notificationBuilder.setContentTitle(title).setContentText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WorkoutChannelUtils.applyWorkoutChannel(this.notificationBuilder);
        }
        Notification notification = this.notificationBuilder.build();
        // FLAG_NO_CLEAR stops the user from clearing it, and FLAG_ONLY_ALERT_ONCE keeps each
        // per-second update from alerting again.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        return notification;
    }
}
