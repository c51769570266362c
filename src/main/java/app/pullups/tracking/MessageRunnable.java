/*
 * Runs one of several small jobs, chosen by kind, on whatever thread executes it, with target cast
 * to the type each case expects. The jobs are: vibrating and beeping for the workout service and
 * the countdown, enabling the get-ready button, starting a BeepOrProfileRunnable on a new
 * executor, dispatching a TaskQueue, deactivating a toggle, recreating an activity, assigning a
 * fresh audio session id to a player, and delivering a player message. The second constructor
 * fixes kind at 8, which falls into the default case.
 */
package app.pullups.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import actions.AudioSessionUpdate;

import audiosession.AudioSessionSource;

import errors.MessageException;

import mediautil.AudioHolder;
import mediautil.ExecutorHolder;
import mediautil.Logs;

import recreate.CleanupTask;
import recreate.RecreateHelper;
import recreate.RecreateTask;

import common.ScreenMetrics;
import util.TaskQueue;

import app.ui.CountdownTickTask;
import app.ui.CountdownView;
import app.ui.GetReadyLayout;

import widgets.ToggleHolder;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageRunnable implements Runnable {
    /**
     * Must match the runtime type of target, or the cast in run throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public MessageRunnable(int kind, Object target) { this.kind = kind; this.target = target; }

    /** Delivers a player message on its own thread. */
    public MessageRunnable(androidx.media3.exoplayer.ExoPlayerImplInternal owner, androidx.media3.exoplayer.PlayerMessage message) {
        this.kind = 8;
        this.target = message;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                WorkoutService host = (WorkoutService) target;
                ScreenMetrics.vibrate(host);
            }
            case 1 -> {
                CountdownView host = ((CountdownTickTask) target).countdownView;
                ScreenMetrics.vibrate(host.activity);
                ScreenMetrics.playSound(host.activity, "beep.mp3");
            }
            case 2 -> ((GetReadyLayout) target).doneButton.setEnabled(true);
            case 3 -> {
                Context host = (Context) target;
                // A new executor with at most one thread is built on every run. With a core size
                // of 0 and zero keep-alive, its thread ends once the task is done.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new BeepOrProfileRunnable(4, host));
            }
            case 4 -> ((TaskQueue) target).dispatch();
            case 5 -> ((ToggleHolder) target).setActive(false);
            case 6 -> {
                {
                    // Nothing happens for an activity that is already finishing.
                    Activity host = (Activity) target;
                    if (!host.isFinishing()) {
                        Handler handler = RecreateHelper.handler;
                        Method transactMethod = RecreateHelper.transactMethod;
                        // From Android P the framework recreate is used directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            host.recreate();
                        } else {
                            // The reflective path is tried only when a helper field was found, and
                            // on O and O_MR1 only if the transact method was also resolved. Every
                            // other case falls through to host.recreate().
                            if ((Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1
                                    || transactMethod != null)
                                    && (RecreateHelper.clientField != null
                                    || RecreateHelper.stateField != null)) {
                                try {
                                    Object activityClient = RecreateHelper.activityField.get(host);
                                    // If the activity's client or token reads as null, the plain
                                    // recreate is used instead.
                                    if (activityClient == null) {
                                        host.recreate();
                                        return;
                                    }
                                    Object token = RecreateHelper.tokenField.get(host);
                                    if (token == null) {
                                        host.recreate();
                                        return;
                                    }
                                    Application application = host.getApplication();
                                    // The callbacks are registered on the application before
                                    // recreation starts, and a RecreateTask for the client is
                                    // posted on the helper handler.
                                    RecreateHelper.Callbacks callbacks =
                                            new RecreateHelper.Callbacks(host);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new RecreateTask(callbacks, activityClient));
                                    // pauseFlag is 1 only on O and O_MR1. On those versions the
                                    // transact method is invoked on the token; elsewhere
                                    // host.recreate() runs.
                                    int pauseFlag =
                                            Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
                                                    ? 1 : 0;
                                    try {
                                        if (pauseFlag != 0) {
                                            transactMethod.invoke(token, activityClient, null, null,
                                                    0, false, null, null, false, false);
                                        } else {
                                            host.recreate();
                                        }
                                    } finally {
                                        // Being in finally, CleanupTask is queued even if the
                                        // invoke throws. Because it is posted on the same handler,
                                        // it runs after RecreateTask.
                                        handler.post(new CleanupTask(application, callbacks));
                                    }
                                    return;
                                } catch (Throwable ignored) {
                                    // Fall through to the framework fallback.
                                }
                            }
                            // Reached when the reflective path is skipped or throws.
                            host.recreate();
                        }
                    }
                }
            }
            case 7 -> {
                androidx.media3.exoplayer.ExoPlayerImpl host = (androidx.media3.exoplayer.ExoPlayerImpl) target;
                AudioHolder listeners = host.audioHolder;
                Context context = host.applicationContext;
                // The new session id is stored in sessionId before the update is posted to the
                // listeners.
                Integer audioSessionId = AudioSessionSource.getAudioManager(context).generateAudioSessionId();
                listeners.sessionId = audioSessionId;
                AudioSessionUpdate message = new AudioSessionUpdate(listeners, 6, audioSessionId);
                ExecutorHolder holder = listeners.executor;
                Thread thread = holder.looper().getThread();
                // The update is posted only while the executor's looper thread is still alive.
                if (!thread.isAlive()) return;
                holder.post(message);
            }
            default -> {
                androidx.media3.exoplayer.PlayerMessage host = (androidx.media3.exoplayer.PlayerMessage) target;
                try {
                    synchronized (host) {}
                    try {
                        // The target handles the message on this thread, using the message's type
                        // and payload.
                        host.target.handleMessage(host.type, host.payload);
                    } finally {
                        // Runs even if delivery throws, so host.markAsProcessed(true) is always called once.
                        host.markAsProcessed(true);
                    }
                } catch (MessageException e) {
                    // A MessageException is logged and then rethrown unchecked, so it leaves run.
                    Logs.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
