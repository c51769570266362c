/*
 * Carries an enabled flag and two binders across a Parcel. The constructor turns the first binder
 * into an AppEventCallback: it uses the in-process object when the binder's local interface
 * already implements that type, and wraps the binder in a proxy otherwise. writeToParcel turns the
 * callback back into its binder, so field 2 carries the binder the constructor received. Field 3
 * passes through untouched. All fields are written between beginObject and endObject, which must
 * bracket them in that order.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.xh;

import events.AppEventCallback;
import events.AppEventCallbackProxy;
import parcelable.ParcelableBase;
import util.ProfileLoader;

@Deprecated
public final class AppEventListenerParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new AppEventListenerParcelCreator();
    public final boolean enabled;
    public final AppEventCallback listener;
    public final IBinder listenerBinder;

    public AppEventListenerParcel(final boolean enabled, final IBinder binder, final IBinder listenerBinder) {
        this.enabled = enabled;
        AppEventCallback eventListener;
        if(binder != null) {
            final int ignored = xh.u;
            // queryLocalInterface returns a local object only when the binder lives in this
            // process; a remote binder yields null here and takes the proxy branch.
            final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if(localInterface instanceof AppEventCallback) {
                eventListener = (AppEventCallback)localInterface;
            }
            else {
                eventListener = new AppEventCallbackProxy(binder);
            }
        }
        else {
            eventListener = null;
        }
        this.listener = eventListener;
        this.listenerBinder = listenerBinder;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = ProfileLoader.beginObject(parcel, 20293);
        ProfileLoader.writeHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        IBinder asBinder;
        // A null listener writes a null binder, matching a constructor call that received no
        // binder.
        if(listener == null) {
            asBinder = null;
        }
        else {
            asBinder = listener.asBinder();
        }
        ProfileLoader.writeBinder(parcel, 2, asBinder);
        ProfileLoader.writeBinder(parcel, 3, listenerBinder);
        ProfileLoader.endObject(parcel, start);
    }
}
