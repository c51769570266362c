/*
 * A Volley GET for the data stored under a key.
 */
package app.sync;

import android.content.Context;

import app.callbacks.SyncResponseListener;
import com.android.volley.toolbox.StringRequest;

/** Fetches the data exported under a sync key from the sync server. */
public final class SyncRequest extends StringRequest {

    public SyncRequest(SyncResponseListener listener, SyncProgressListener errorListener, String key, Context context) {
        // The URL is worked out once, here, from the setting as it is when the request is built.
        super(GET, SyncKeyController.serverUrl(context, key), listener, errorListener);
    }
}
