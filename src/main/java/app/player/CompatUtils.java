/*
 * Static wrappers over java.util and Android platform calls, so callers reach each newer API
 * through one method. Most are one-line delegations; the real logic is a shutdown-and-wait routine
 * repeated for three executor types. Each copy shuts the executor down and waits in one-day slices
 * until it terminates, escalating to shutdownNow on the first interruption. It then restores the
 * thread's interrupt flag. Above API 23 the common ForkJoinPool is left untouched.
 */
package app.player;

import android.app.job.JobInfo;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.LocaleList;

import com.google.android.gms.internal.ads.ab1;
import com.google.android.gms.internal.ads.c40;
import com.google.android.gms.internal.ads.ib1;
import com.google.android.gms.internal.ads.nm1;
import com.google.android.gms.internal.ads.um0;
import com.google.android.gms.internal.ads.vn1;
import com.google.android.gms.internal.ads.xa1;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class CompatUtils {

    public static Optional emptyOptional() {
        return Optional.empty();
    }

    public static Optional mapOptional(Optional optional, um0 mapFunction) {
        return optional.map(mapFunction);
    }

    public static Optional mapOptionalWith(Optional optional, ib1 mapConsumer) {
        return optional.map(mapConsumer);
    }

    /**
     * With two arguments this is the Collection overload, so the spliterator reports the
     * collection's size and adds the immutable, non-null and ordered flags.
     */
    public static Spliterator spliteratorOfList(lists.ListIterable listIterable) {
        return Spliterators.spliterator(listIterable,
                Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    public static Locale getDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static Object getAudioOrDefault(EnumMap audioMap, keys.AudioKey key) {
        // A missing key yields Integer 0, not null; for example, an empty map returns 0 for every
        // key.
        return audioMap.getOrDefault(key, 0);
    }

    public static boolean localeListEquals(Object other, LocaleList self) {
        // The argument order is reversed from equals: self is compared against other.
        return self.equals(other);
    }

    public static int localeListHashCode(LocaleList list) {
        return list.hashCode();
    }

    public static void noOp() {}

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    public static void removeRoutingListener(AudioTrack track, AudioRouting.OnRoutingChangedListener listener) {
        track.removeOnRoutingChangedListener(listener);
    }

    public static void setCryptoPattern(MediaCodec.CryptoInfo info, MediaCodec.CryptoInfo.Pattern pattern) {
        info.setPattern(pattern);
    }

    public static void registerDefaultNetwork(ConnectivityManager manager, c40 callback) {
        manager.registerDefaultNetworkCallback(callback);
    }

    public static void shutdownAndAwait(nm1 executor) {
        // At API 23 (M) and below even the common pool is shut down. Above M the common pool is
        // skipped entirely, and every other executor goes through the routine.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executor != ForkJoinPool.commonPool()) {
            // An executor that has already terminated is left as is, with no shutdown call.
            if (!executor.isTerminated()) {
                executor.shutdown();
                boolean encounteredInterruption = false;
                // Waits in one-day steps until termination. On the first interruption, running
                // tasks are cancelled with shutdownNow and the wait continues; later interruptions
                // are absorbed.
                while (true) {
                    try {
                        if (executor.awaitTermination(1L, TimeUnit.DAYS)) break;
                    } catch (InterruptedException unused) {
                        if (!encounteredInterruption) {
                            executor.shutdownNow();
                            encounteredInterruption = true;
                        }
                    }
                }
                // The interrupt status cleared by the caught exception is set again, so callers up
                // the stack still see it.
                if (encounteredInterruption) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void shutdownHolderAndAwait(vn1 holder) {
        // The termination check and the wait use the holder's inner executor t, while shutdown and
        // shutdownNow go through the holder itself.
        ExecutorService executorService = holder.t;
        // The same version and common-pool rule as shutdownAndAwait, applied to the holder object
        // rather than t.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (Object) holder != ForkJoinPool.commonPool()) {
            if (!executorService.isTerminated()) {
                holder.shutdown();
                boolean encounteredInterruption = false;
                while (true) {
                    try {
                        if (executorService.awaitTermination(1L, TimeUnit.DAYS)) break;
                    } catch (InterruptedException unused) {
                        if (!encounteredInterruption) {
                            holder.shutdownNow();
                            encounteredInterruption = true;
                        }
                    }
                }
                if (encounteredInterruption) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void acceptString(String valueString, Consumer consumer) {
        consumer.accept(valueString);
    }

    public static void ifPresentConsumer(Optional optional, xa1 consumer) {
        optional.ifPresent(consumer);
    }

    public static void ifPresentAction(Optional optional, ab1 action) {
        optional.ifPresent(action);
    }

    /**
     * The same routine as shutdownAndAwait, for a plain ExecutorService.
     */
    public static void shutdownExecutorAndAwait(ExecutorService executor) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executor != ForkJoinPool.commonPool()) {
            if (!executor.isTerminated()) {
                executor.shutdown();
                boolean encounteredInterruption = false;
                while (true) {
                    try {
                        if (executor.awaitTermination(1L, TimeUnit.DAYS)) break;
                    } catch (InterruptedException unused) {
                        if (!encounteredInterruption) {
                            executor.shutdownNow();
                            encounteredInterruption = true;
                        }
                    }
                }
                if (encounteredInterruption) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
