/*
 * Tests two multipurpose Runnable classes, MessageRunnable and SwitchRunnable, whose integer first
 * argument picks what run() does with the second. Each test builds a working target (an Activity,
 * an ExoPlayerImpl, a PlayerMessage, a PendingResult or a VideoRenderer), runs one kind directly
 * and checks its side effects. Where the work is handed to a looper, the test idles that looper
 * before asserting.
 */
package app.pullups.tracking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.PlayerMessage;

import errors.MessageException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tasks.PendingResult;
import video.VideoRenderer;

@RunWith(RobolectricTestRunner.class)
public class LibraryRunnablesTest {

    @Test
    public void recreateKindRecreatesARunningActivityButNotAFinishingOne() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Kind 6 on a running activity leads to recreation once the main looper runs: the
        // controller then holds a new instance and the old one is destroyed.
        new MessageRunnable(6, first).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());
        assertTrue(first.isDestroyed());

        Activity second = controller.get();
        // A finishing activity is left alone, so the controller still holds the same instance
        // afterwards.
        second.finish();
        new MessageRunnable(6, second).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    @Test
    public void sessionKindStoresANewIdAndPostsItUnlessTheListenerThreadEnded() throws Exception {
        HandlerThread thread = new HandlerThread("listeners");
        thread.start();
        ExoPlayerImpl player = new ExoPlayerImpl(RuntimeEnvironment.getApplication(), thread.getLooper());
        List<Integer> heard = new ArrayList<>();
        player.audioHolder.sessionListeners.add(heard::add);
        // Kind 7 stores a session id at once and posts it to the listener thread, so the listener
        // hears it only after that thread's looper is idled.
        new MessageRunnable(7, player).run();
        assertNotNull(player.audioHolder.sessionId);
        shadowOf(thread.getLooper()).idle();
        assertEquals(Arrays.asList(player.audioHolder.sessionId), heard);

        // After quit and join the listener thread is gone, so a second run must not deliver
        // anything and heard keeps its single entry.
        thread.quit();
        thread.join();
        new MessageRunnable(7, player).run();
        assertEquals(1, heard.size());
    }

    @Test
    public void messageKindDeliversAndMarksProcessedEvenWhenTheTargetThrows() {
        List<Object> got = new ArrayList<>();
        // The target records its type and payload, then throws, so the test can check that
        // delivery happened before the failure.
        PlayerMessage message = new PlayerMessage((type, payload) -> {
            got.add(Arrays.asList(type, payload));
            throw new MessageException("bad", null);
        }, 4, "surface");
        try {
            // The checked MessageException is expected to come out wrapped in a RuntimeException.
            new MessageRunnable(new androidx.media3.exoplayer.ExoPlayerImplInternal(), message).run();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof MessageException);
        }
        assertEquals(Arrays.asList(Arrays.asList(4, "surface")), got);
        // The message is marked processed even though the target threw.
        assertTrue(message.processed);
    }

    @Test
    public void countedResultCompletesOnceThenFailsAndIgnoresRunsOnceCancelled() {
        // A count of one: the first kind-2 run completes the result, and a second run finds
        // nothing left and records an IllegalStateException as the failure.
        PendingResult result = new PendingResult(1);
        new SwitchRunnable(2, result).run();
        assertTrue(result.completed);
        new SwitchRunnable(2, result).run();
        assertTrue(result.failure instanceof IllegalStateException);

        PendingResult cancelled = new PendingResult(1);
        // After cancel, a kind-2 run leaves remaining at 1.
        cancelled.cancel();
        new SwitchRunnable(2, cancelled).run();
        assertEquals(1, cancelled.remaining);
    }

    @Test
    public void releaseKindReleasesOutputsAndSurfacesOnce() {
        VideoRenderer renderer = new VideoRenderer(new SurfaceTexture(1));
        int[] released = {0};
        renderer.outputs.add(new VideoRenderer.Output(() -> released[0]++));
        // Kind 6 run twice releases the single output only once and clears the surface, so
        // repeating a release does no harm.
        new SwitchRunnable(6, renderer).run();
        new SwitchRunnable(6, renderer).run();
        assertEquals(1, released[0]);
        assertNull(renderer.surface);
    }
}
