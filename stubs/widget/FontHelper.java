package widget;

import res.fonts.TypefaceCallback;

// Stand-in for androidx core's font loading helper.
public final class FontHelper {

    private FontHelper() {
    }

    /** A font request; callback hears the loaded typeface, if anyone asked. */
    public static final class Request {
        public final TypefaceCallback callback;

        public Request(TypefaceCallback callback) {
            this.callback = callback;
        }
    }
}
