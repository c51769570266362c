/*
 * Runs either a billing service lookup or a job, picking by kind. Kind 0 reads the client's
 * service under its lock and calls A3 with the package name, type and sku, turning a missing
 * service or any exception into a bundle from d0_2.c. Every other kind passes a job source's
 * handle, a callback and a task to JobRunner.run and returns TRUE.
 */
package billing.client;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

import jobs.JobSource;
import jobs.JobTask;

// Runs one of two actions, chosen by kind.
public final class ServiceTask implements Callable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The fields mean different things per kind: for kind 0 they are client, type and sku;
     * otherwise they are job source, completion callback and task.
     */
    public ServiceTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        Bundle bundle;
        switch (this.kind) {
            case 0:
            AdManager client = (AdManager) this.first;
            String type = (String) this.second;
            String sku = (String) this.third;

            try {
                Object lock;
                lock = client.lock;
                com.google.android.gms.internal.play_billing.d_2 service;
                synchronized (lock) {
                    service = client.service;
                }
                // The outcomes match ServiceCallable: 107 with b_2.j when there is no service, 5
                // with b_2.j for a dead object, and 5 with b_2.h for other exceptions.
                if (service == null) {
                    bundle =
                        com.google.android.gms.internal.play_billing.d0_2.c(
                            107,
                            com.android.billingclient.api.b_2.j
                        );
                } else {
                    // Here type comes before sku, the reverse of ServiceCallable, where sku
                    // precedes type.
                    bundle = service.A3(client.context.getPackageName(), type, sku);
                }
            } catch (DeadObjectException e) {
                String message = ErrorLogDetails.describe(e);
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
                bundle = com.google.android.gms.internal.play_billing.d0_2.c(5, result);
                if (message != null) {
                    bundle.putString("ADDITIONAL_LOG_DETAILS", message);
                }
            } catch (Exception e) {
                String message = ErrorLogDetails.describe(e);
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.h;
                bundle = com.google.android.gms.internal.play_billing.d0_2.c(5, result);
                if (message != null) {
                    bundle.putString("ADDITIONAL_LOG_DETAILS", message);
                }
            }
                return bundle;

            default:
                JobSource source = (JobSource) this.first;
                callbacks.CompletionCallback callback = (callbacks.CompletionCallback) this.second;
                JobTask task = (JobTask) this.third;
                runner.JobRunner.run(source.handle, callback, task);
                // TRUE is returned only after run returns; any exception from run propagates out
                // of call, since this branch has no try.
                return Boolean.TRUE;
        }
    }
}
