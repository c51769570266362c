package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

// Stand-in for the Play Billing service interface the client binds to. The stand-in client binds
// none; a test may hand one in.
public interface d_2 {

    /** Asks for details of sku of the given type. */
    Bundle A0(int apiVersion, String packageName, String sku, String type, Bundle extras) throws RemoteException;

    /** Asks for the purchases of the given type. */
    Bundle A3(String packageName, String type, String sku) throws RemoteException;
}
