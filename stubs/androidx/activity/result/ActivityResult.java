/*
 * Public fields take the place of androidx's getters.
 */
package androidx.activity.result;

import android.content.Intent;

// Stand-in for androidx's activity result: the result code and the returned intent.
public final class ActivityResult {

    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
