package androidx.activity.result;

import android.content.Context;
import android.content.Intent;

import permission.contract.ResultContract;

// Stand-in for androidx's contract that starts the given intent and answers with its result
// (an a_2 of the result code and the returned intent).
public class c_2 extends ResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        if (input == null) {
            throw new NullPointerException("input");
        }
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new a_2(resultCode, intent);
    }
}
