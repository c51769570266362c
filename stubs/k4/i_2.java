package k4;

import android.content.Context;

import j4.m_2;

// Stand-in for Volley's newRequestQueue: a queue sending requests with java.net.
public final class i_2 {

    private i_2() {
    }

    public static m_2 a(Context context) {
        return new m_2();
    }
}
