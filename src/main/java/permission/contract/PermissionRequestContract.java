/*
 * Implements the request-permissions activity result contract over a String[] of permission names,
 * giving a map from each name to whether it was granted. getSynchronousResult answers without
 * launching when the request is empty or every permission is already held. Otherwise createIntent
 * builds the request intent, and parseResult reads the grant results back from the returned
 * intent.
 */
package permission.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionChecker;

public final class PermissionRequestContract extends ResultContract {
    @Override
    public final ResultContract.SyncResult getSynchronousResult(Context context, Object input) {
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(permissions, "input");
        // An empty request returns an empty map at once, with no permission checks.
        if (permissions.length == 0) {
            return new ResultContract.SyncResult<>(MapsKt.emptyMap());
        }
        for (String permission : permissions) {
            // Any permission not granted gives null: there is no synchronous result, so the
            // request is launched.
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        int capacity = MapsKt.mapCapacity(permissions.length);
        // The map is sized from Kotlin's mapCapacity but never below 16; it keeps the input order,
        // and a repeated name becomes a single key.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map granted = new LinkedHashMap<>(initialCapacity);
        for (String permission : permissions) {
            granted.put(permission, Boolean.TRUE);
        }
        return new ResultContract.SyncResult<>(granted);
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(permissions, "input");
        // Uses the androidx request-permissions action and extra names; parseResult reads the same
        // permissions extra back.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // Any code but RESULT_OK, a null intent or a missing extra yields an empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList grantedList = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    // Each grant code becomes true only when it equals PERMISSION_GRANTED.
                    grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                }
                ArrayList permissionList = new ArrayList<>();
                for (String permission : permissions) {
                    // Null names are dropped before pairing, so pairs form by position in the
                    // filtered list: names [A, null, B] with codes [GRANTED, DENIED] give A=true,
                    // B=false.
                    if (permission != null) {
                        permissionList.add(permission);
                    }
                }
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantedIterator = grantedList.iterator();
                ArrayList pairs = new ArrayList<>(Math.min(permissionList.size(), grantedList.size()));
                // Pairing stops at the shorter list, so any extra names or codes are ignored.
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object granted = grantedIterator.next();
                    pairs.add(new Pair(permission, granted));
                }
                // Kotlin's toMap keeps the last value for a repeated name.
                return MapsKt.toMap(pairs);
            }
        }
        return MapsKt.emptyMap();
    }
}
