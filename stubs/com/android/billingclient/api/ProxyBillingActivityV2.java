package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

// Stand-in for Play Billing's proxy activity that shows an external offer dialog and hands the
// outcome to a result receiver.
public class ProxyBillingActivityV2 extends Activity {

    /** Receives the response code and extras of the finished dialog. */
    public ResultReceiver R;
}
