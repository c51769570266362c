/*
 * Checks static notification-channel helpers against Robolectric's NotificationManager. The
 * reminder lookup finds a channel only after one with the matching id has been created, and the
 * builder helper replaces a builder's channel id with the workout one. The factories' channels are
 * checked for importance, id and badge flag.
 */
package app.pullups.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelHelpersTest {

    @Test
    public void reminderChannelIsLookedUpOnlyOnceCreated() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // With no channel created yet the lookup returns null, so callers must create the channel
        // before relying on it.
        assertNull(ChannelFactory.getReminderChannel(manager));
        manager.createNotificationChannel(new NotificationChannel("100 Pull-Ups Reminders", "r", NotificationManager.IMPORTANCE_LOW));
        assertNotNull(ChannelFactory.getReminderChannel(manager));
    }

    @Test
    public void workoutBuilderAndChannelsKeepTheirIds() {
        Context context = RuntimeEnvironment.getApplication();
        Notification.Builder builder = new Notification.Builder(context, "other");
        // The builder starts on channel "other", and the helper is expected to overwrite that id.
        WorkoutChannelUtils.applyWorkoutChannel(builder);
        assertEquals("100 Pull-Ups Workout Timer", builder.build().getChannelId());
        NotificationChannel jump = ChannelFactory.createJumpCounterChannel();
        assertEquals(NotificationManager.IMPORTANCE_HIGH, jump.getImportance());
        assertEquals("100 Pull-Ups Test Timer", ChannelFactory.createTestTimerChannel().getId());
        // disableBadge changes the given channel in place, since the same object is read back
        // afterwards.
        ChannelFactory.disableBadge(jump);
        assertFalse(jump.canShowBadge());
    }
}
