/*
 * Static wrappers for building a spliterator, setting a JobScheduler content-trigger delay, making
 * a MediaCodec crypto pattern and defaulting an Optional.
 */
package app.player;

import android.app.job.JobInfo;
import android.media.MediaCodec;

import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;

public final class JobTriggerCompat {

    public static Spliterator spliteratorOfMap(maps.MapIterable mapIterable) {
        // The Collection overload sizes the spliterator from the iterable and adds the immutable,
        // non-null and ordered flags.
        return Spliterators.spliterator(mapIterable,
                Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    public static void setMaxDelay(JobInfo.Builder builder, long delayMillis) {
        builder.setTriggerContentMaxDelay(delayMillis);
    }

    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int encryptedBlocks, int clearBlocks) {
        // Counts are in 16-byte blocks; for example, (1, 9) encrypts one block, leaves nine clear,
        // and repeats.
        return new MediaCodec.CryptoInfo.Pattern(encryptedBlocks, clearBlocks);
    }

    public static Object getOrZero(Optional optional) {
        // An empty Optional yields the boxed Integer 0.
        return optional.orElse(0);
    }

}
