package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.a_2;

// Stand-in for Play Billing's helpers: error bundles, results read from intents, and logging.
public final class d0_2 {

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String DEBUG_MESSAGE = "DEBUG_MESSAGE";
    public static final String LOG_REASON = "LOG_REASON";

    private d0_2() {
    }

    /** An error bundle carrying the result and the reason code it is logged under. */
    public static Bundle c(int reason, a_2 result) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, result.a);
        bundle.putString(DEBUG_MESSAGE, result.b);
        bundle.putInt(LOG_REASON, reason);
        return bundle;
    }

    /** The billing result a returned intent carries; an intent without one is an error. */
    public static a_2 e(Intent intent, String tag) {
        if (intent == null) {
            h(tag, "Got null intent!");
            return new a_2(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(RESPONSE_CODE)) {
            h(tag, "Unexpected null bundle received!");
            return new a_2(6, "An internal error occurred.");
        }
        Object code = extras.get(RESPONSE_CODE);
        int responseCode = code instanceof Integer ? (Integer) code : 6;
        return new a_2(responseCode, extras.getString(DEBUG_MESSAGE, ""));
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
