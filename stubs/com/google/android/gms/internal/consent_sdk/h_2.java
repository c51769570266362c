package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

// Stand-in for the consent library's consent information of an application.
public final class h_2 {

    public final Application application;

    public h_2(Application application) {
        this.application = application;
    }
}
