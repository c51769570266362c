/*
 * Static helpers for JobScheduler content-URI triggers, a spliterator over an iterable, and a
 * fixed Optional.
 */
package app.player;

import android.app.job.JobInfo;
import android.net.Uri;

import com.google.android.gms.internal.consent_sdk.s0_2;

import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;

public final class JobTriggers {

    public static Optional pollAdOptional() {
        // The result is always present and holds the same constant string.
        return Optional.of("poll_ad");
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        // With JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS as flags, changes below uri
        // also trigger the job.
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static Spliterator spliteratorOf(s0_2 fluxIterable) {
        // The Collection overload, with the immutable, non-null and ordered flags added to the
        // reported size.
        return Spliterators.spliterator(fluxIterable,
                Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

}
