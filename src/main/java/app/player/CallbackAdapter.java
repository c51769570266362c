/*
 * Implements many unrelated callback interfaces over one untyped target field, and each callback
 * casts target to the type it expects. An instance therefore only works through the interfaces
 * that match the object it was given. Result, error and close count down a CountDownLatch, and
 * onEvent stores into an AtomicReference. onActivityResult reports and finishes a billing proxy
 * activity, and handleOverlayEvent maps numeric overlay codes to named logger events. nextIndex,
 * timeAt, itemsAt and count present target as a single list of items at time zero.
 */
package app.player;

import android.app.Application;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.media3.common.util.Assertions;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.ag1;
import com.google.android.gms.internal.ads.id0;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.q70;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.consent_sdk.h_2;
import com.google.android.gms.internal.consent_sdk.u8_2;
import com.google.android.gms.internal.play_billing.d0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements u8_2, channel.EventChannel.EventSink, s80, androidx.activity.result.ActivityResultCallback, subtitle.ProgressSink, callbacks.ResultSink, callbacks.ErrorSink, callbacks.CloseSink {
    /**
     * A target of the wrong type fails with ClassCastException at the first callback that casts
     * it.
     */
    public Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Result, error and close all release the same latch, so a waiting thread wakes on whichever
     * comes first and cannot tell them apart through it.
     */
    @Override
    public void onResult(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public Object b_4() {
        return new h_2((Application) ((id0) target).u);
    }

    @Override
    public void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        Intent intent = activityResult.data;
        int responseCode = d0_2.e(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.R;
        // The receiver, if set, gets the response code and the returned extras (null when no
        // intent came back) before the activity finishes.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.resultCode;
        // Only resultCode -1 (Activity.RESULT_OK) together with responseCode 0 skips the log line;
        // the activity is finished in every case.
        if (resultCode != -1 || responseCode != 0) {
            d0_2.h("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public void onClose() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public int nextIndex(long position) {
        // There is one event at time 0. Negative positions report index 0 as next, and positions
        // at or after 0 report -1, meaning none.
        if (position < 0) return 0;
        return -1;
    }

    @Override
    public long timeAt(int index) {
        // Index 0 is the only valid index; any other fails the argument check.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List itemsAt(long position) {
        // For example, itemsAt(5) returns the target list and itemsAt(-1) returns an empty list.
        if (position >= 0) return (List) target;
        return Collections.emptyList();
    }

    @Override
    public int count() {
        return 1;
    }

    @Override
    public void onError(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void j(String first, int code, String second, boolean flag) {
        // All four arguments are ignored; the only effect is notifying the overlay listener when
        // one is set.
        q70 overlayListener = ((overlay.OverlayHolder) target).overlayListener;
        if (overlayListener != null) {
            overlayListener.p0();
        }
    }

    @Override
    public void onEvent(channel.ChannelEvent event) {
        ((AtomicReference) target).set(event);
    }

    public void handleOverlayEvent(ag1 event) {
        overlay.OverlayLogger overlayLogger = (overlay.OverlayLogger) target;
        int code = event.a;
        String text = event.b;
        // Text is kept only when it is non-empty and the nn.bb flag read from the shared config is
        // false.
        if (!TextUtils.isEmpty(text) && !((Boolean) config.OverlayConfig.instance.flags.a(nn.bb)).booleanValue()) {
            overlayLogger.currentText = text;
        }

        HashMap parameters;
        // 8152, 8153 and 8155 send opened, clicked and close events. 8157 clears text, data and
        // the active flag without sending anything. 8160 to 8162 send a failure event with the
        // code as a string, for example {"error": "8161"}.
        switch (code) {
            case 8152:
                overlayLogger.sendEvent("onLMDOverlayOpened", new HashMap());
                break;
            case 8153:
                overlayLogger.sendEvent("onLMDOverlayClicked", new HashMap());
                break;
            case 8155:
                overlayLogger.sendEvent("onLMDOverlayClose", new HashMap());
                break;
            case 8157:
                overlayLogger.currentText = null;
                overlayLogger.currentData = null;
                overlayLogger.active = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                parameters = new HashMap();
                parameters.put("error", String.valueOf(code));
                overlayLogger.sendEvent("onLMDOverlayFailedToOpen", parameters);
                break;
            default:
                // other codes are ignored
        }
    }

    /**
     * Leaves target null; it must be assigned before any callback that dereferences it runs.
     */
    public CallbackAdapter() {}
}
