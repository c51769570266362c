/*
 * Tests two roles of CallbackAdapter. It passes a billing activity's result on and finishes the
 * activity. It also turns overlay events into named log messages and current text.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.ag1;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    @Test
    public void billingResultGoesToReceiverAndActivityFinishes() {
        // A created billing activity whose R the test replaces with a receiver that records each
        // result code.
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).create().get();
        List<Integer> codes = new ArrayList<>();
        activity.R = new ResultReceiver(new Handler()) {
            @Override protected void onReceiveResult(int code, Bundle data) {
                codes.add(code);
            }
        };
        // Result code -1 is Activity.RESULT_OK, and the response code 7 in the extras is what must
        // reach the receiver.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 7);
        new CallbackAdapter(activity).onActivityResult(new ActivityResult(-1, data));
        // The receiver was made with a Handler on the main looper, so its callback runs only after
        // that looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(7), codes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayEventsMapToNamedEvents() {
        overlay.OverlayLogger logger = new overlay.OverlayLogger();
        CallbackAdapter adapter = new CallbackAdapter(logger);
        // According to the assertions, 8152 sends the opened event and sets the text, 8161 sends a
        // failure carrying its code, and 9999 sends nothing.
        adapter.handleOverlayEvent(new ag1(8152, "shown"));
        adapter.handleOverlayEvent(new ag1(8161, ""));
        adapter.handleOverlayEvent(new ag1(9999, null));
        assertEquals(List.of("onLMDOverlayOpened", "onLMDOverlayFailedToOpen {error=8161}"), logger.sent);
        assertEquals("shown", logger.currentText);
        // Event 8157 clears the current text to null.
        adapter.handleOverlayEvent(new ag1(8157, null));
        assertNull(logger.currentText);
    }
}
