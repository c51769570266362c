package app.sync;

import android.content.Context;

import app.callbacks.SyncResponseListener;
import j4.Request;

/** Fetches the data exported under a sync key from the sync server. */
public final class SyncRequest extends Request {

    public SyncRequest(SyncResponseListener listener, SyncProgressListener errorListener, String key, Context context) {
        super(GET, SyncKeyController.serverUrl(context, key), listener, errorListener);
    }
}
