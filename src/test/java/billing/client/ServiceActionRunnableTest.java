/*
 * ServiceActionRunnable is one runnable class whose second constructor argument selects the
 * action. These tests cover kinds 2 to 7 against a MeasurementHost, with its storage, service
 * connector and loggers, and against tasks chained by continuations. Each runnable is run directly
 * on the test thread, so its effects can be checked immediately. Tests that go through the service
 * connector call host.start() first.
 */
package billing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import measurement.ClientFrontend;
import measurement.ConditionalProperty;
import measurement.ConnectionHandler;
import measurement.MeasurementHost;
import measurement.ServiceConnector;
import measurement.ServiceRequest;
import tasks.ContinuationHolder;
import tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceActionRunnableTest {

    private final MeasurementHost host = new MeasurementHost();
    private final ClientFrontend frontend = new ClientFrontend(host);

    private static Bundle property(String triggeredEvent) {
        // Name, origin, value and a time to live of 60 are fixed; only the triggered event name
        // varies between calls.
        Bundle b = new Bundle();
        b.putString("name", "level");
        b.putString("origin", "app");
        b.putLong("value", 3);
        b.putString("triggered_event_name", triggeredEvent);
        b.putLong("time_to_live", 60);
        return b;
    }

    @Test
    public void identityChangeResetsOnlyAStoredOtherId() {
        host.storage().values.put("k", 1);
        // Kind 2 sets the current id. The first id, with no other stored before it, keeps the
        // values, and a different later id clears them.
        new ServiceActionRunnable(frontend, 2, "first").run();
        assertEquals(1, host.storage().values.size());
        new ServiceActionRunnable(frontend, 2, "second").run();
        assertEquals("second", host.storage().currentId);
        assertTrue(host.storage().values.isEmpty());
    }

    @Test
    public void conditionalPropertyStoredOnlyWhileEnabledAndBuildable() {
        host.start();
        List<ConditionalProperty> stored = host.serviceConnector().properties;
        // Kind 3 stores a property whose triggered event and time to live come from the Bundle.
        new ServiceActionRunnable(property("level_up"), 3, frontend).run();
        ConditionalProperty p = stored.get(0);
        assertEquals("level_up", p.triggeredEvent.name);
        assertEquals(60, p.timeToLive);

        // A triggered event name that starts with a digit, and any property while the host is
        // disabled, are both left unstored, and together they leave a single debug message.
        new ServiceActionRunnable(property("1bad name"), 3, frontend).run();
        host.enabled = false;
        new ServiceActionRunnable(property("level_up"), 3, frontend).run();
        assertEquals(1, stored.size());
        assertEquals(1, host.logger.debug.messages.size());
    }

    @Test
    public void resetAndConnectUseTheServiceOnlyWhenThere() {
        host.start();
        ServiceConnector connector = host.serviceConnector();
        // Kind 4 with no service makes no call and logs one error.
        new ServiceActionRunnable(new ServiceRequest("app"), 4, connector).run();
        assertEquals(0, connector.lastServiceCall);
        assertEquals(1, host.logger.error.messages.size());

        List<Object> calls = new ArrayList<>();
        ConnectionHandler handler = new ConnectionHandler(connector);
        // The handler is marked as connecting, with an action queued until a service connects.
        handler.connecting = true;
        connector.whenConnected(() -> calls.add("pending"));
        // Kind 5 hands a service to the handler. The first one, which throws RemoteException on
        // every request, is taken: connecting ends and the queued action runs.
        new ServiceActionRunnable((measurement.MeasurementService) request -> { throw new RemoteException("down"); }, 5, handler).run();
        new ServiceActionRunnable((measurement.MeasurementService) calls::add, 5, handler).run();
        new ServiceActionRunnable(new ServiceRequest("app"), 4, connector).run();
        // the second service is ignored: the reset still reaches the first, which throws
        assertEquals(List.of("pending"), calls);
        // The call time is recorded even though the service threw, and that failure adds the
        // second error.
        assertTrue(!handler.connecting && connector.lastServiceCall > 0);
        assertEquals(2, host.logger.error.messages.size());
    }

    @Test
    public void continuationPassesCancelExceptionAndResultOn() {
        Task<Object> canceled = new Task<>();
        canceled.setCanceled();
        Task<Object> next = new Task<>();
        // Kind 6 applies a continuation, and a canceled source task leaves the next task canceled.
        new ServiceActionRunnable(canceled, 6, new ContinuationHolder((tasks.Continuation) t -> "x", next)).run();
        assertTrue(next.isCanceled());

        Task<Object> done = new Task<>();
        done.setResult(2);
        Exception cause = new Exception("no");
        Task<Object> failed = new Task<>();
        // A WrappedExecutionException thrown by the continuation is unwrapped, so the next task
        // fails with its cause.
        new ServiceActionRunnable(done, 6, new ContinuationHolder((tasks.Continuation) t -> {
            throw new tasks.WrappedExecutionException(cause);
        }, failed)).run();
        assertSame(cause, failed.getException());
        Task<Object> result = new Task<>();
        // On success, the continuation's return value becomes the next task's result: 2 * 2 gives
        // 4.
        new ServiceActionRunnable(done, 6, new ContinuationHolder((tasks.Continuation) t -> (Integer) t.getResult() * 2, result)).run();
        assertEquals(4, result.getResult());

        Object lock = new Object();
        List<Object> heard = new ArrayList<>();
        // Kind 7 calls the completion listener while holding the lock passed to the holder.
        new ServiceActionRunnable(done, 7, new ContinuationHolder(lock, (tasks.CompletionListener) t -> heard.add(Thread.holdsLock(lock)))).run();
        assertEquals(List.of(true), heard);
    }
}
