package com.google.android.gms.internal.ads;

// Stand-in for the Mobile Ads flags: a flag's name and its value when nobody set it.
public final class nn {

    /** Keeps the overlay's previous text over a new one. */
    public static final nn bb = new nn("gads:lmd_overlay:keep_text", Boolean.FALSE);

    public final String name;
    public final Object defaultValue;

    public nn(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
