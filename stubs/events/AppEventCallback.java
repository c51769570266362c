package events;

import android.os.IInterface;
import android.os.RemoteException;

// Stand-in for the Mobile Ads app event listener interface.
public interface AppEventCallback extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAppEventListener";

    void onAppEvent(String name, String data) throws RemoteException;
}
