package permission.contract;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import collections.CollectionUtils;
import collections.EmptyValues;

import tuples.Pair;

import permissions.PermissionChecker;

import runtime.KotlinIntrinsics;

/**
 * Requests several permissions. The result maps each permission name to whether it was granted.
 */
public final class PermissionRequestContract extends ResultContract {
    @Override
    public final ResultContract.SyncResult getSynchronousResult(Context context, Object input) {
        String[] permissions = (String[]) input;
        KotlinIntrinsics.checkParameterNotNull(permissions, "input");
        // With nothing to ask, this resolves at once to an empty map.
        if (permissions.length == 0) {
            return new ResultContract.SyncResult<>(EmptyValues.INSTANCE);
        }
        for (String permission : permissions) {
            // Any permission not granted (0 is PERMISSION_GRANTED) gives null: there is no
            // synchronous result, so the request is launched.
            if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
                return null;
            }
        }
        int capacity = CollectionUtils.mapCapacity(permissions.length);
        // Map capacity never goes below 16.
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
        KotlinIntrinsics.checkParameterNotNull(permissions, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        KotlinIntrinsics.checkExpressionNotNull(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is RESULT_OK. Any other code, a null intent or a missing extra yields an empty map.
        if (resultCode == -1 && intent != null) {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList grantedList = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    grantedList.add(Boolean.valueOf(grantResult == 0));
                }
                ArrayList permissionList = new ArrayList<>();
                // Null names are dropped before pairing, so names and grant results match by
                // position in the filtered list and stop at the shorter one.
                for (String permission : permissions) {
                    if (permission != null) {
                        permissionList.add(permission);
                    }
                }
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantedIterator = grantedList.iterator();
                ArrayList pairs = new ArrayList<>(Math.min(permissionList.size(), grantedList.size()));
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object granted = grantedIterator.next();
                    pairs.add(new Pair(permission, granted));
                }
                return CollectionUtils.toMap(pairs);
            }
        }
        return EmptyValues.INSTANCE;
    }
}
