package androidx.activity.result;

import android.content.Context;
import android.content.Intent;

import permission.contract.ResultContract;

// Stand-in for androidx's contract that starts the given intent and answers with its result
// (an ActivityResult of the result code and the returned intent).
public class StartActivityForResult extends ResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        if (input == null) {
            throw new NullPointerException("input");
        }
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
