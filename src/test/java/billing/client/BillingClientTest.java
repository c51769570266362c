/*
 * Robolectric tests of the billing client's error paths: service calls made with no service or
 * with a service that throws, the job wrapper ServiceTask, the failure handling of
 * OverrideCallback, and a product query made before the client connects. They check the keys of
 * the returned Bundles and the lines written to the client's log. The listener field appends each
 * result and then its details to heard, so assertions read them back by index.
 */
package billing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.play_billing.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import jobs.JobSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> heard = new ArrayList<>();
    private final BillingResultListener listener = (result, details) -> {
        heard.add(result);
        heard.add(details);
    };

    @Test
    public void serviceCallsGiveErrorBundlesWithoutOrFailingService() throws Exception {
        AdManager client = new AdManager(context);
        // With no service set, the call returns an error Bundle instead of throwing: LOG_REASON
        // 107 and RESPONSE_CODE -1.
        Bundle unbound = (Bundle) new ServiceCallable(client, 3, "sku", "inapp", null, new Bundle()).call();
        assertEquals(107, unbound.getInt("LOG_REASON"));
        assertEquals(-1, unbound.getInt("RESPONSE_CODE"));

        // One method throws DeadObjectException, and the other throws an IllegalStateException
        // that carries its first argument.
        client.service = new d_2() {
            @Override public Bundle A0(int v, String p, String s, String t, Bundle e) throws DeadObjectException {
                throw new DeadObjectException("gone");
            }
            @Override public Bundle A3(String p, String t, String s) {
                throw new IllegalStateException("boom " + p);
            }
        };
        // Both failures give LOG_REASON 5 but different response codes, and the exception text
        // reaches ADDITIONAL_LOG_DETAILS. The second shows that the client passes the app's
        // package name as the first argument.
        Bundle dead = (Bundle) new ServiceCallable(client, 3, "sku", "inapp", null, new Bundle()).call();
        assertEquals(5, dead.getInt("LOG_REASON"));
        assertEquals(b_2.j.a, dead.getInt("RESPONSE_CODE"));
        assertTrue(dead.getString("ADDITIONAL_LOG_DETAILS").contains("DeadObjectException: gone"));
        Bundle failed = (Bundle) new ServiceTask(client, "inapp", "sku", 0).call();
        assertEquals(5, failed.getInt("LOG_REASON"));
        assertEquals(b_2.h.a, failed.getInt("RESPONSE_CODE"));
        assertTrue(failed.getString("ADDITIONAL_LOG_DETAILS").contains("boom " + context.getPackageName()));
    }

    @Test
    public void serviceTaskRunsJobUnderItsSourceAndReportsTheOutcome() throws Exception {
        Object handle = new Object();
        List<Object> outcome = new ArrayList<>();
        // The job records whether it runs while holding the JobSource's handle lock. On success
        // the callback receives null and call returns TRUE; on failure the callback receives the
        // thrown exception itself.
        Object done = new ServiceTask(new JobSource(handle), (callbacks.CompletionCallback) outcome::add,
                (jobs.JobTask) () -> outcome.add(Thread.holdsLock(handle)), 1).call();
        assertEquals(Boolean.TRUE, done);
        Exception error = new Exception("job failed");
        new ServiceTask(new JobSource(handle), (callbacks.CompletionCallback) outcome::add,
                (jobs.JobTask) () -> { throw error; }, 1).call();
        assertEquals(true, outcome.get(0));
        assertNull(outcome.get(1));
        assertSame(error, outcome.get(2));
    }

    @Test
    public void overrideFailureReportsByKindThenRunsCallback() {
        TestingBillingClient client = new TestingBillingClient(context);
        int[] ran = {0};
        // Each failure runs the callback once. The log prefix depends on the exception type, 102
        // for a timeout and 95 for the other, each followed by 28 and the same response code.
        new OverrideCallback(client, 1, value -> { }, () -> ran[0]++).onFailure(new TimeoutException());
        new OverrideCallback(client, 1, value -> { }, () -> ran[0]++).onFailure(new IllegalStateException());
        assertEquals(2, ran[0]);
        assertTrue(client.log.get(0).startsWith("102/28: " + b_2.r.a));
        assertTrue(client.log.get(1).startsWith("95/28: " + b_2.r.a));
    }

    @Test
    public void unreadyClientLogsThenAnswersNoProducts() {
        AdManager client = new AdManager(context);
        // Not connected yet: queryProductDetails goes through ServiceActionRunnable kind 0.
        client.queryProductDetails(null, listener);
        assertEquals("24/7: " + b_2.k.a + " " + b_2.k.b, client.log.get(0));
        assertSame(b_2.k, heard.get(0));
        vk0 details = (vk0) heard.get(1);
        assertTrue(details.productDetailsList.isEmpty() && details.unfetchedProducts.isEmpty());
    }
}
