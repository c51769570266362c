/*
 * Checks PermissionRequestContract, a contract for requesting several permissions at once.
 * getSynchronousResult gives a result without any launch only when nothing needs asking: an empty
 * request, or every permission already granted. It returns null when any permission is missing.
 * parseResult pairs the requested names with the returned grant codes, and gives an empty map for
 * a non-OK result code or when the data is missing.
 */
package permission.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestContractTest {

    /**
     * Only the string values matter here. The EXTRA key must match the one parseResult reads the
     * names from.
     */
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String MIC = "android.permission.RECORD_AUDIO";
    private static final String EXTRA = "androidx.activity.result.contract.extra.PERMISSIONS";

    @Test
    public void synchronousResultOnlyWhenAllGranted() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionRequestContract contract = new PermissionRequestContract();
        // An empty request completes at once with an empty map. A single ungranted permission
        // gives null, meaning a real request must be launched.
        assertTrue(((Map) contract.getSynchronousResult(app, new String[0]).value).isEmpty());
        assertNull(contract.getSynchronousResult(app, new String[] {CAMERA}));

        // Once both are granted, the synchronous result maps each requested name to TRUE.
        Shadows.shadowOf(app).grantPermissions(CAMERA, MIC);
        Map granted = (Map) contract.getSynchronousResult(app, new String[] {CAMERA, MIC}).value;
        assertEquals(2, granted.size());
        assertEquals(Boolean.TRUE, granted.get(MIC));
    }

    @Test
    public void parseResultPairsNamesWithGrants() {
        PermissionRequestContract contract = new PermissionRequestContract();
        // Three names, one of them null, are sent with two grant codes. The asserts show the null
        // name dropped and the remaining names paired in order: CAMERA with 0 (granted, so TRUE)
        // and MIC with -1 (denied, so FALSE).
        Intent data = new Intent()
                .putExtra(EXTRA, new String[] {CAMERA, null, MIC})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        // -1 is Activity.RESULT_OK.
        Map result = (Map) contract.parseResult(-1, data);
        assertEquals(2, result.size());
        assertEquals(Boolean.TRUE, result.get(CAMERA));
        assertEquals(Boolean.FALSE, result.get(MIC));

        // Result code 0, which is RESULT_CANCELED, a null Intent and an Intent without the extras
        // all give an empty map rather than an error.
        assertTrue(((Map) contract.parseResult(0, data)).isEmpty());
        assertTrue(((Map) contract.parseResult(-1, null)).isEmpty());
        assertTrue(((Map) contract.parseResult(-1, new Intent())).isEmpty());
    }
}
