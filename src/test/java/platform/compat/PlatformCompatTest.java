package platform.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.activity.result.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {

    @Test
    public void resultContractStartsIntentAndWrapsResult() {
        Intent intent = new Intent("x");
        ResultContractA contract = new ResultContractA();
        assertSame(intent, contract.createIntent(RuntimeEnvironment.getApplication(), intent));
        a_2 result = (a_2) contract.parseResult(-1, intent);
        assertEquals(-1, result.t);
        assertSame(intent, result.u);
    }
}
