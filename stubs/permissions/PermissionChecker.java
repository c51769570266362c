package permissions;

import android.content.Context;
import android.os.Process;

// Stand-in for androidx core's permission check: 0 (granted) or -1 (denied) for this process.
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
