package playcore;

import android.content.pm.Signature;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Play Core's store signature check. This machine knows no store certificate: a
// signature counts as the store's only if a test added it to trustedSignatures.
public final class PlayUtils {

    public static final Set<Signature> trustedSignatures = new HashSet<>();

    private PlayUtils() {
    }

    public static boolean isGoogleSigned(Signature[] signatures) {
        if (signatures == null) {
            return false;
        }
        for (Signature signature : signatures) {
            if (trustedSignatures.contains(signature)) {
                return true;
            }
        }
        return false;
    }
}
