/*
 * Writes onAppEvent's descriptor and strings into a parcel, sends it as code xh.u, and rethrows
 * any reported exception.
 */
package events;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.xh;

// Stand-in for the Mobile Ads app event listener reached through a binder of another process.
public final class AppEventCallbackProxy implements AppEventCallback {

    private final IBinder remote;

    public AppEventCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onAppEvent(String name, String data) throws RemoteException {
        Parcel in = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            in.writeInterfaceToken(DESCRIPTOR);
            in.writeString(name);
            in.writeString(data);
            remote.transact(xh.u, in, reply, 0);
            reply.readException();
        } finally {
            in.recycle();
            reply.recycle();
        }
    }
}
