/*
 * Checks how CompatUtils shuts down an executor held in a vn1 when the calling thread is already
 * interrupted.
 */
package app.player;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.vn1;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    @Test
    public void interruptedShutdownStopsTheWorkWaitsAndKeepsTheInterrupt() throws Exception {
        ExecutorService inner = Executors.newSingleThreadExecutor();
        // The latch makes sure the task is already sleeping before shutdown starts, so there is
        // work for the interrupt to stop.
        CountDownLatch started = new CountDownLatch(1);
        boolean[] interrupted = {false};
        inner.execute(() -> {
            started.countDown();
            try {
                Thread.sleep(60_000L);
            } catch (InterruptedException e) {
                interrupted[0] = true;
            }
        });
        started.await();
        // Interrupting the test thread first sends the helper down its interrupted path.
        Thread.currentThread().interrupt();
        CompatUtils.shutdownHolderAndAwait(new vn1(inner));
        // Thread.interrupted also clears the flag, so later tests don't start out interrupted.
        assertTrue("interrupt kept", Thread.interrupted());
        assertTrue("shutdownNow interrupted the work", interrupted[0] && inner.isTerminated());
    }
}
