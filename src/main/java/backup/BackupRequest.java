/*
 * Volley POST request whose URL comes from SyncKeyController.serverUrl for the key and whose body
 * is the data string.
 */
package backup;

import android.content.Context;

import app.sync.SyncKeyController;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/** Sends the collected training data to the sync server under a new sync key. */
public final class BackupRequest extends StringRequest {

    public final String data;

    public BackupRequest(BackupSuccessListener listener, BackupErrorListener errorListener, String key, Context context, String data) {
        super(POST, SyncKeyController.serverUrl(context, key), listener, errorListener);
        this.data = data;
    }

    @Override
    public byte[] getBody() {
        // Encoded as UTF-8, so non-ASCII characters in data are sent as multibyte sequences.
        return data.getBytes(StandardCharsets.UTF_8);
    }
}
