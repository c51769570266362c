/*
 * Runs one of several small jobs, chosen by kind, with target cast to the type each case expects.
 * The jobs are: sounds for the workout service and the countdown, counting down a PendingResult,
 * scheduling TaskQueue work, refreshing a toolbar and the player controls, releasing a video
 * renderer's surfaces, queuing an ActionTask on a dispatcher, and, for any other kind, starting a
 * player.
 */
package app.pullups.tracking;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;

import actions.ActionTask;
import tasks.DelayedTask;

import dispatch.Dispatcher;

import playback.PlayerHolder;

import player.PlayerControls;

import tasks.PendingResult;

import common.ScreenMetrics;
import util.TaskQueue;

import video.VideoRenderer;

import app.ui.CountdownTickTask;
import app.ui.CountdownView;

public class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public SwitchRunnable(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                WorkoutService host = (WorkoutService) target;
                ScreenMetrics.playSound(host, "beep_long.mp3");
            }
            case 1 -> {
                CountdownView host = ((CountdownTickTask) target).countdownView;
                ScreenMetrics.vibrate(host.activity);
                ScreenMetrics.playSound(host.activity, "beep.mp3");
            }
            case 2 -> {
                PendingResult host = (PendingResult) target;
                // Under the lock a cancelled result is left alone. Otherwise one is taken from
                // remaining: reaching exactly 0 completes the result, and going below 0 (for
                // example, one call too many) fails it with IllegalStateException.
                synchronized (host.lock) {
                    if (host.cancelled) return;
                    host.remaining--;
                    if (host.remaining <= 0) {
                        if (host.remaining < 0) host.fail(new IllegalStateException());
                        else host.complete();
                    }
                }
            }
            case 3 -> {
                TaskQueue host = (TaskQueue) target;
                host.prepare();
                TaskQueue.background.execute(new DelayedTask(4, host));
            }
            case 4 -> ((Toolbar) target).m();
            case 5 -> ((PlayerControls.Listener) target).outer.controller.refresh();
            case 6 -> {
                VideoRenderer host = (VideoRenderer) target;
                Surface surface = host.surface;
                // Outputs are released only when a surface exists. Both fields are cleared
                // afterwards, so a second run releases nothing.
                if (surface != null) for (VideoRenderer.Output output : host.outputs) output.release();
                SurfaceTexture surfaceTexture = host.surfaceTexture;
                if (surfaceTexture != null) surfaceTexture.release();
                if (surface != null) surface.release();
                host.surfaceTexture = null;
                host.surface = null;
            }
            case 7 -> {
                Dispatcher host = (Dispatcher) target;
                host.executor.execute(new ActionTask(3, host));
            }
            default -> ((PlayerHolder) target).player.start();
        }
    }
}
