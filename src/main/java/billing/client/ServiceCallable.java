/*
 * Fetches a bundle from the client's billing service. call reads the service reference under the
 * client's lock, then calls A0 outside the lock with the API version, package name, sku, type and
 * extras. Exceptions from the lookup or the call become a bundle built by d0_2.c instead of
 * propagating.
 */
package billing.client;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {

    public final AdManager client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    public ServiceCallable(
        AdManager client,
        int apiVersion,
        String sku,
        String type,
        CancelClickListener cancelListener,
        Bundle extras
    ) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.type = type;
        this.sku = sku;
        this.extras = extras;
    }

    @Override
    public final Object call() {

        AdManager client = this.client;
        int apiVersion = this.apiVersion;
        String type = this.type;
        String sku = this.sku;
        Bundle extras = this.extras;

        com.google.android.gms.internal.play_billing.d_2 service;
        try {
            // Only the reference read is locked, so a slow remote call never holds client.lock.
            synchronized (client.lock) {
                service = client.service;
            }
            // A null service yields d0_2.c(107, b_2.j) rather than an exception.
            if (service == null) {
                return com.google.android.gms.internal.play_billing.d0_2.c(107, com.android.billingclient.api.b_2.j);
            }
            return service
                .A0(
                    apiVersion,
                    client.context.getPackageName(),
                    sku,
                    type,
                    extras
                );
        } catch (DeadObjectException e) {
            // DeadObjectException must be caught before Exception, or the code would not compile.
            // It shares b_2.j with the null-service case, while other exceptions get b_2.h, and
            // both pass 5.
            String message = ErrorLogDetails.describe(e);
            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.j;
            Bundle bundle = com.google.android.gms.internal.play_billing.d0_2.c(5, result);
            // The extra detail key is added only when describe returns text.
            if (message != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", message);
            }
            return bundle;
        } catch (Exception e) {
            String message = ErrorLogDetails.describe(e);
            com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.h;
            Bundle bundle = com.google.android.gms.internal.play_billing.d0_2.c(5, result);
            if (message != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", message);
            }
            return bundle;
        }
    }
}
