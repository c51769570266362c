/*
 * Static wrappers that keep platform calls from newer API levels in one place, so callers can
 * guard each one with an SDK check. Each foreground starter promotes its service to a foreground
 * service with the media-playback type. Each starter uses its own fixed notification id, so the
 * three services' notifications stay distinct.
 */
package app.player;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;

import app.pullups.tracking.JumpCounterService;
import app.pullups.tracking.TestTimerService;
import app.pullups.tracking.WorkoutService;

public final class AudioCompat {

    /**
     * Describes 1280x720 video decoded at 60 frames per second.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean enable) {
        builder.setOffloadedPlayback(enable);
    }

    public static void startJumpCounterForeground(JumpCounterService service, Notification notification) {
        service.startForeground(26003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void startTestTimerForeground(TestTimerService service, Notification notification) {
        service.startForeground(26001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void startWorkoutForeground(WorkoutService service, Notification notification) {
        service.startForeground(26002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
