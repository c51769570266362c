package permission.contract;

import android.content.Context;
import android.content.Intent;

// Stand-in for androidx's activity result contract: the intent to start for an input, the
// output parsed from the result, and an output known without starting anything.
public abstract class ResultContract {

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    /** Null when the activity has to be started to get the output. */
    public ResultContract.SyncResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public static final class SyncResult<T> {
        public final T value;

        public SyncResult(T value) {
            this.value = value;
        }
    }
}
