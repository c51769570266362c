/*
 * Checks under Robolectric that two ad parcel classes survive being written to and read from a
 * Parcel. It also checks whether the event listener comes back as the local object or wrapped in a
 * proxy.
 */
package ads.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.xh;

import events.AppEventCallbackProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Writes the value, then rewinds to position 0 so the creator reads from the start. The parcel
     * is always recycled, even if reading throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void boolBinderParcelKeepsFlagAndBinder() {
        IBinder binder = new Binder();
        BoolBinderParcel back = roundTrip(new BoolBinderParcel(true, binder), BoolBinderParcel.CREATOR);
        assertTrue(back.flag);
        // The round trip returns the very same Binder object, not a copy.
        assertSame(binder, back.binder);
    }

    @Test
    public void appEventListenerParcelUsesLocalListenerOrProxy() {
        // An xh implemented in the test, so the round trip can be checked for returning this exact
        // object.
        xh local = new xh() {
            @Override public void onAppEvent(String name, String data) { }
        };
        IBinder other = new Binder();
        AppEventListenerParcel back = roundTrip(new AppEventListenerParcel(true, local, other), AppEventListenerParcel.CREATOR);
        assertTrue(back.enabled);
        assertSame(local, back.listener);
        assertSame(other, back.listenerBinder);

        // With the first argument false, the constructor wraps the binder in an
        // AppEventCallbackProxy. The round trip keeps the wrapped binder and leaves listenerBinder
        // null.
        AppEventListenerParcel remote = new AppEventListenerParcel(false, other, null);
        assertTrue(remote.listener instanceof AppEventCallbackProxy);
        AppEventListenerParcel again = roundTrip(remote, AppEventListenerParcel.CREATOR);
        assertSame(other, again.listener.asBinder());
        assertNull(again.listenerBinder);
        // A null listener stays null rather than being wrapped.
        assertNull(new AppEventListenerParcel(true, null, null).listener);
    }
}
