/*
 * Tests small Runnable task classes that forward player callbacks to a listener, with
 * Robolectric's main looper driven by hand. setUp builds an ExoPlayerImpl on its own background
 * HandlerThread and records every listener callback in events as an [id, value] pair. It also
 * wraps a ComponentListener for that player in a ListenerHolder bound to the main looper. Tasks
 * are posted to holder.handler, so nothing reaches events until idle() drains the main looper, and
 * the assertions then check both order and contents. One test also idles the audio holder's
 * executor looper, which runs apart from the main one.
 */
package app.player;

import static org.junit.Assert.*;
import static androidx.media3.exoplayer.ExoPlayerImpl.Collector.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayerImpl;

import com.google.android.gms.internal.ads.v52;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.PlayWhenReadyEvent;

@RunWith(RobolectricTestRunner.class)
public class PlayerTasksTest {
    private ExoPlayerImpl player;
    private ListenerHolder holder;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        HandlerThread background = new HandlerThread("audio");
        background.start();
        player = new ExoPlayerImpl(RuntimeEnvironment.getApplication(), background.getLooper());
        // Each callback is stored as a two-element list, so a whole delivery sequence can be
        // compared with one assertEquals.
        player.listeners.add((id, value) -> events.add(Arrays.asList(id, value)));
        // The handler sits on the main looper, which the test advances itself, so posted tasks
        // wait until idle() is called.
        holder = new ListenerHolder(new Handler(Looper.getMainLooper()), new ExoPlayerImpl.ComponentListener(player));
    }

    /**
     * Runs the tasks queued on the main looper on the test thread, so a test controls exactly when
     * posted work is delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postedTasksDeliverTheirValuesUnchangedToTheListener() {
        Exception error = new Exception("sink");
        AudioFormatInfo format = new AudioFormatInfo(2, 44100, 12, false, false, 4096);
        v52 counters = new v52();
        media.MediaItem item = new media.MediaItem();
        playback.TrackInfo info = new playback.TrackInfo();
        // Tasks with several arguments are expected to arrive as one list: PositionTask keeps its
        // order (3, 40, 50), while ReportTask puts the name after its two numbers.
        for (Runnable task : new Runnable[] {new DispatchTask(holder, 0, error), new DispatchTask(holder, 2, format),
                new PositionTask(holder, 3, 40L, 50L), new ReportTask(holder, "decoder", 7L, 8L),
                new TimestampTask(holder, 99L), new MediaSourceTask(holder, item, info)}) {
            holder.handler.post(task);
        }
        // The AUDIO_ENABLED entry is expected last, after all six posted tasks, so dispatch posts
        // to the handler instead of delivering inline.
        holder.dispatch(counters);
        // A second holder over the same owner with a null handler is also dispatched, yet only one
        // AUDIO_ENABLED entry is expected, so without a handler nothing is delivered at all.
        new ListenerHolder(null, holder.owner).dispatch(counters);
        assertTrue("nothing runs inline", events.isEmpty());
        idle();
        assertEquals(Arrays.asList(Arrays.asList(AUDIO_SINK_ERROR, error),
                Arrays.asList(AUDIO_INPUT_FORMAT, format),
                Arrays.asList(AUDIO_UNDERRUN, Arrays.asList(3, 40L, 50L)),
                Arrays.asList(AUDIO_DECODER_INITIALIZED, Arrays.asList(7L, 8L, "decoder")),
                Arrays.asList(AUDIO_POSITION_ADVANCING, 99L),
                Arrays.asList(MEDIA_ITEM_TRACKS, Arrays.asList(item, info)),
                Arrays.asList(AUDIO_ENABLED, counters)), events);
    }

    @Test
    public void playWhenReadyNotifiesOncePerChange() {
        // Three posts with true, true, false: the repeated true is expected to be dropped, which
        // leaves two events.
        for (boolean value : new boolean[] {true, true, false}) holder.handler.post(new PlayWhenReadyTask(holder, value));
        idle();
        assertEquals(2, events.size());
        assertEquals(23, ((List<?>) events.get(0)).get(0));
        assertTrue(((PlayWhenReadyEvent) ((List<?>) events.get(0)).get(1)).playWhenReady);
        assertFalse(((PlayWhenReadyEvent) ((List<?>) events.get(1)).get(1)).playWhenReady);
    }

    @Test
    public void looperTaskUpdatesNowAndCountsTheBackgroundUpdateUntilItRan() {
        List<Integer> heard = new ArrayList<>();
        player.audioHolder.indexListeners.add(heard::add);
        // run() is called directly, not posted: the index listeners hear 5 at once, while the
        // background update is only counted as pending.
        new LooperTask(holder, 5).run();
        assertEquals(Arrays.asList(5), heard);
        assertEquals(1, player.audioHolder.pendingCount);
        // Idling the executor's looper applies the index there, but pendingCount stays at 1 until
        // the main looper runs the completion step.
        shadowOf(player.audioHolder.executor.looper()).idle();
        assertEquals(5, player.audioHolder.appliedIndex);
        idle();
        assertEquals(0, player.audioHolder.pendingCount);
    }

    @Test
    public void pendingItemWaitsUntilValuesExistThenResolves() {
        deferred.PendingQueue queue = new deferred.PendingQueue();
        providers.PendingItem early = new providers.PendingItem(() -> "early");
        // The queue starts without a values list, so the item is parked in pending unresolved.
        new DispatchTask(queue, 3, early).run();
        assertEquals(Arrays.asList(early), queue.pending);
        queue.values = new ArrayList<>();
        // Once a values list exists, a new item is resolved straight away and its supplier's
        // result is appended.
        new DispatchTask(queue, 3, new providers.PendingItem(() -> "late")).run();
        assertEquals(Arrays.asList("late"), queue.values);
    }

    @Test
    public void handlerExecutorPostsOrEnqueuesButNeverRunsInline() {
        List<String> ran = new ArrayList<>();
        Handler main = new Handler(Looper.getMainLooper());
        // Kind 0 posts to a Handler and kind 1 passes the task to an ExecutorHolder over the same
        // main handler; neither runs inline, and both run in submission order once idled.
        new HandlerExecutor(0, main).execute(() -> ran.add("posted"));
        new HandlerExecutor(1, new mediautil.ExecutorHolder(main)).execute(() -> ran.add("enqueued"));
        assertTrue(ran.isEmpty());
        idle();
        assertEquals(Arrays.asList("posted", "enqueued"), ran);
    }
}
