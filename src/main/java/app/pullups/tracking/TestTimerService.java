/*
 * Runs a foreground service that counts test time. A Timer ticks every second through
 * ServiceTickTask, which adds one to the stored test value and reposts the notification that
 * buildNotification fills from that value. onCreate clears paused, builds the ongoing notification
 * and enters the foreground before starting the timer. onDestroy cancels the timer and leaves the
 * foreground. While the static paused flag is true, ticks change nothing.
 */
package app.pullups.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.player.AudioCompat;

import common.ScreenMetrics;

import java.util.Timer;

public class TestTimerService extends Service {

    public static boolean running = false;

    public Timer timer;

    public Notification.Builder notificationBuilder;

    /**
     * Read on the timer thread, hence volatile.
     */
    public static volatile boolean paused = false;

    @Override
    public void onCreate() {
        super.onCreate();
        
        running = true;
        // Cleared on every create, so a pause left over from an earlier run does not freeze the
        // new count.
        paused = false;

        Intent notificationIntent = new Intent(this, MainActivity.class);
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Pre-O builders carry alert-once and priority themselves. From O on, the high-importance
        // channel is created if missing and the builder is bound to it.
        if(sdkVersion < Build.VERSION_CODES.O){
            notificationBuilder = new Notification.Builder(this);
            notificationBuilder
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.small_notification_icon)
                    .setPriority(Notification.PRIORITY_HIGH);
        }else{
            NotificationChannel testTimerChannel = ChannelReceivers.getTestTimerChannel(mNotificationManager);
            if(testTimerChannel == null) {
                testTimerChannel = ChannelFactory.createTestTimerChannel();
                mNotificationManager.createNotificationChannel(testTimerChannel);
            }

            notificationBuilder = NotificationBuilders.newTestTimerBuilder(this);
            NotificationChannelUtils.setTestTimerChannel(notificationBuilder);
            notificationBuilder
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.small_notification_icon);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ goes through the compat helper
            AudioCompat.startTestTimerForeground(this, buildNotification());
        } else {
            // Id 26001 is also the one ServiceTickTask notifies with, so each tick replaces this
            // notification.
            startForeground(26001, buildNotification());
        }

        // Guards against starting a second timer if one already exists.
        if(timer != null) return;

        timer = new Timer();
        // With zero delay the first tick runs at once, so the stored count rises by one as soon as
        // the service starts and then once a second at a fixed rate.
        timer.scheduleAtFixedRate(new ServiceTickTask(this, 0), 0, 1000L);

    }

    public Notification buildNotification(){
        
        String title = getString(R.string.lbl_total_pullups);
        SharedPreferences prefs = getSharedPreferences("powerups_pullups_prefs", MODE_PRIVATE);
        String storageKey = "state_test_value";
        // The notification shows the stored test value, not a separate in-memory count.
        int value = prefs.getInt(storageKey, 0);
        String msg = ScreenMetrics.formatCount(value);
        notificationBuilder
                .setContentTitle(title)
                .setContentText(msg);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelUtils.setTestTimerChannel(notificationBuilder);
        }

        Notification noti = notificationBuilder.build();

        // Alert-once keeps the per-second reposts silent, and no-clear keeps clear-all from
        // removing the notification.
        noti.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        noti.flags |= Notification.FLAG_NO_CLEAR;

        return noti;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first, so no tick reposts the notification after it is removed.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        stopForeground(true);
        
        running = false;
    }


}
