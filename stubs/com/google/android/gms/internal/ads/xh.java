/*
 * Unpacks transaction u's two strings into onAppEvent; other codes fall back to Binder's own
 * handling.
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import events.AppEventCallback;

// Stand-in for the Mobile Ads app event listener's local binder; u is the transaction code of
// onAppEvent.
public abstract class xh extends Binder implements AppEventCallback {

    public static final int u = IBinder.FIRST_CALL_TRANSACTION;

    protected xh() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != u) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        onAppEvent(data.readString(), data.readString());
        reply.writeNoException();
        return true;
    }
}
