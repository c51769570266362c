/*
 * Bundles nine small actions behind one Runnable. run switches on kind and casts target and
 * payload to the types that branch needs, so each creator must pass objects that match the kind it
 * picks. The branches span billing results, measurement settings, service connection, task
 * continuations and typeface delivery. Any kind outside 0 to 7 takes the typeface branch.
 */
package billing.client;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.play_billing.g0_2;

import measurement.ClientFrontend;
import measurement.ConditionalProperty;
import measurement.ConnectionHandler;
import measurement.EventFactory;
import measurement.EventParcel;
import measurement.IdentityStore;
import measurement.Logger;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.PropertyValue;
import measurement.ServiceConnector;
import measurement.ServiceRequest;

// Runs one of several small actions, chosen by kind.
public final class ServiceActionRunnable extends Object implements Runnable {

    public final int kind;
    /**
     * Its role depends on kind: the AdManager in case 0, the frontend in case 2, the event bundle
     * in case 3, the delivered service in case 5.
     */
    public final Object target;
    public final Object payload;

    public ServiceActionRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes payload before target, the reverse of the first constructor, so using the wrong
     * constructor swaps the roles that run casts.
     */
    public ServiceActionRunnable(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Used by kind 7. The payload's handler serves as the lock, and its delegate, treated as a
     * CompletionListener, receives the target Task. Case 6 treats the same delegate as a Task, so
     * the holder's roles depend on kind.
     */
    private void drainQueue() {
        tasks.ContinuationHolder source = (tasks.ContinuationHolder) this.payload;

        // Holding the handler's monitor keeps onComplete from overlapping with other code that
        // synchronizes on the same handler.
        synchronized (source.handler) {
            source = (tasks.ContinuationHolder) this.payload;
            tasks.CompletionListener queue = (tasks.CompletionListener) source.delegate;
            queue.onComplete((tasks.Task) this.target);
            return;
        }
    }

    public final void run() {
        int page = this.kind;
        switch (page) {
            case 0: {
                AdManager client = (AdManager) this.target;
                BillingResultListener listener = (BillingResultListener) this.payload;
                // Passes b_2.k to logBillingResult with 24 and 7, then hands the same result to
                // the listener, with g0_2.x in both list slots of vk0.
                com.android.billingclient.api.a_2 e = com.android.billingclient.api.b_2.k;
                client.logBillingResult(24, 7, e);
                com.google.android.gms.internal.play_billing.x_2 emptyListBase = com.google.android.gms.internal.play_billing.z_2.u;
                g0_2 empty = g0_2.x;
                listener.onResult(e, new vk0(empty, 19, empty));
                return;
            }
            case 1: {
                relay.BundleRelay queue = (relay.BundleRelay) this.payload;
                Bundle bundle = (Bundle) this.target;
                // Forwards the target bundle unchanged to the payload relay's receiver.
                queue.receiver.deliver(bundle);
                return;
            }
            case 2: {
                ClientFrontend connectionListener = (ClientFrontend) this.target;
                String str = (String) this.payload;
                MeasurementHost host = connectionListener.host;
                IdentityStore store = host.storage();
                // Example: a stored "a" with a new "b", or with a new null, triggers a reset. A
                // stored null, or the same "a" again, only overwrites the id.
                String previous = store.currentId;
                // a reset is needed only when a different id was already stored
                int changed = previous != null && !previous.equals(str) ? 1 : 0;
                store.currentId = str;
                if (changed != 0) {
                    connectionListener.host.storage().reset();
                }
                return;
            }
            case 3: {
                ClientFrontend connectionListener = (ClientFrontend) this.payload;
                Bundle event = (Bundle) this.target;

                // The thread and readiness checks come first. Then name and origin must be
                // non-empty and value non-null, all before the enabled check.
                connectionListener.checkThread();
                connectionListener.checkReady();
                String name = event.getString("name");
                String origin = event.getString("origin");

                common.Checks.requireNotEmpty(name);
                common.Checks.requireNotEmpty(origin);
                Object value = event.get("value");
                common.Checks.requireNotNull(value);

                MeasurementHost host = connectionListener.host;
                boolean enabled = host.isEnabled();
                EventFactory conditionalUserProperty = host.eventFactory;

                // When measurement is disabled, the bundle is dropped after a debug message. No
                // events are created and nothing reaches the service connector.
                if (! enabled) {
                    host = connectionListener.host;

                    Logger event2 = host.logger;
                    MeasurementHost.requireReady(event2);
                    event2.debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }

                long time = event.getLong("triggered_timestamp");
                // PropertyValue takes the triggered timestamp, not the creation timestamp that is
                // read later.
                PropertyValue propertyValue = new PropertyValue(time, value, name, origin);
                String appId = event.getString("app_id");
                String eventName = event.getString("triggered_event_name");
                Bundle params = event.getBundle("triggered_event_params");

                EventParcel triggeredEvent;
                EventParcel timedOutEvent;
                EventParcel expiredEvent;
                // All three events are built before anything is sent. If any createEvent throws
                // IllegalArgumentException, the whole property is dropped silently, so a bad
                // expired event also discards a valid triggered one.
                try {
                    MeasurementHost.requireInitialized(conditionalUserProperty);
                    triggeredEvent = conditionalUserProperty.createEvent(appId, eventName, params, origin, 0, true);
                    MeasurementHost.requireInitialized(conditionalUserProperty);
                    timedOutEvent = conditionalUserProperty.createEvent(event.getString("app_id"), event.getString("timed_out_event_name"), event.getBundle("timed_out_event_params"), origin, 0, true);
                    MeasurementHost.requireInitialized(conditionalUserProperty);
                    String timeEventName = "expired_event_name";

                    expiredEvent = conditionalUserProperty.createEvent(event.getString("app_id"), event.getString(timeEventName), event.getBundle("expired_event_params"), origin, 0, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                String key = event.getString("app_id");
                long creationTime = event.getLong("creation_timestamp");
                String str2 = "trigger_event_name";
                String eventName2 = event.getString(str2);
                long triggerTimeout = event.getLong("trigger_timeout");
                str2 = "time_to_live";
                long timeToLive = event.getLong(str2);
                // Argument order matters: the timed-out event comes before the trigger timeout,
                // the triggered event before the time to live, and the expired event last.
                ConditionalProperty property = new ConditionalProperty(key, origin, propertyValue, creationTime, false, eventName2, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
                host.serviceConnector().setConditionalProperty(property);
                return;
            }

            case 4: {
                ServiceRequest resetDataOnSease = (ServiceRequest) this.target;
                ServiceConnector eventInterceptor = (ServiceConnector) this.payload;
                MeasurementHost host = eventInterceptor.host;
                MeasurementService service = eventInterceptor.service;

                // Without a connected service, the request is only logged and afterServiceCall is
                // skipped. A RemoteException is logged too but still reaches afterServiceCall.
                if (service == null) {
                    Logger event = host.logger;
                    MeasurementHost.requireReady(event);
                    event.error.log("Failed to reset data on the service: not connected to service");
                    return;
                }

                try {
                    service.resetData(resetDataOnSease);
                } catch (RemoteException e) {
                    Logger event = host.logger;
                    MeasurementHost.requireReady(event);
                    event.error.logWithValue(e, "Failed to reset data on the service: remote exception");
                }

                eventInterceptor.afterServiceCall();
                return;
            }
            case 5: {
                ConnectionHandler event = (ConnectionHandler) this.payload;

                // Locking the handler keeps the connecting flag and the connected check consistent
                // with other code synchronized on it.
                synchronized (event) {
                    event.connecting = false;
                    // If the connector already has a service, the newly delivered one in target is
                    // ignored, while connecting is still cleared.
                    if (!event.connector.isConnected()) {
                        Logger logger = event.connector.host.logger;
                        MeasurementHost.requireReady(logger);
                        logger.verbose.log("Connected to remote service");

                        ServiceConnector eventInterceptor = event.connector;
                        MeasurementService connectionListener = (MeasurementService) this.target;

                        eventInterceptor.checkThread();
                        eventInterceptor.service = connectionListener;
                        eventInterceptor.afterServiceCall();
                        eventInterceptor.runPending();
                    }
                }
                return;
            }
            case 6: {
                tasks.ContinuationHolder source = (tasks.ContinuationHolder) this.payload;
                tasks.Task queue = (tasks.Task) source.delegate;
                tasks.Task task = (tasks.Task) this.target;
                // Cancellation of the source task carries over to the delegate without calling the
                // continuation.
                if (task.isCanceled()) {
                    queue.setCanceled();
                } else {
                    Object result;
                    try {
                        // Each run calls exactly one of setCanceled, setException or setResult on
                        // the delegate task.
                        result = ((tasks.Continuation) source.handler).then(task);
                    } catch (tasks.WrappedExecutionException e) {
                        if (e.getCause() instanceof Exception) {
                            queue.setException((Exception) e.getCause());
                            return;
                        }
                        queue.setException(e);
                        return;
                    } catch (Exception e2) {
                        queue.setException(e2);
                        return;
                    }
                    queue.setResult(result);
                }
                return;
            }

            case 7:
                drainQueue();
                return;
            default: {
                widget.FontHelper.Request request = (widget.FontHelper.Request) this.target;
                Typeface typeface = (Typeface) this.payload;
                res.fonts.TypefaceCallback callback = request.callback;
                // When the callback is null, the typeface is dropped.
                if (callback != null) {
                    callback.onTypefaceReady(typeface);
                }
                return;
            }
        }
    }
}
