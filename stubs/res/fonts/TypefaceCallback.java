package res.fonts;

import android.graphics.Typeface;

// Stand-in for androidx core's callback told when a font resource has loaded.
public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
