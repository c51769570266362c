package androidx.activity.result;

import android.content.Intent;

// Stand-in for androidx's activity result: the result code and the returned intent.
public final class a_2 {

    public final int t;
    public final Intent u;

    public a_2(int resultCode, Intent data) {
        this.t = resultCode;
        this.u = data;
    }
}
