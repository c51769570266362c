/*
 * Each constant builds its Typeface on first request and caches it in the enum instance, so every
 * view drawn with that face shares one object.
 */
package common;

import android.content.Context;
import android.graphics.Typeface;

/** The three faces the app draws text with, taken from the system's sans-serif family. */
public enum FontType {
    ROBOTO_LIGHT("sans-serif-light", Typeface.NORMAL),
    ROBOTO_REGULAR("sans-serif", Typeface.NORMAL),
    ROBOTO_BOLD("sans-serif", Typeface.BOLD);

    private final String family;
    private final int style;
    private Typeface typeface;

    FontType(String family, int style) {
        this.family = family;
        this.style = style;
    }

    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            // The light face comes from the family name and the bold face from the style flag,
            // both resolved to the system fonts.
            typeface = Typeface.create(family, style);
        }
        return typeface;
    }
}
