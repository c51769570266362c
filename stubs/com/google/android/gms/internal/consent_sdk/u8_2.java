package com.google.android.gms.internal.consent_sdk;

// Stand-in for the consent library's provider of a value.
public interface u8_2 {
    Object b_4();
}
