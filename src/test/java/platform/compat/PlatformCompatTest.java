/*
 * Checks two platform helpers. The two audio helpers together undo spatialization settings on an
 * AudioAttributes.Builder, leaving content not spatialized and the behavior at AUTO.
 * ResultContractA.parseResult wraps the result code and the very same Intent instance in an
 * ActivityResult.
 */
package platform.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {

    @Test
    public void audioHelpersResetSpatializationAndAContractWrapsTheResult() {
        // The builder is preset to the opposite values, so the asserts prove that the helpers
        // changed both settings.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setIsContentSpatialized(true)
                .setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
        AudioAttributesHelper.disableSpatialization(builder);
        AudioSpatializationHelper.setSpatializationBehavior(builder);
        AudioAttributes attributes = builder.build();
        assertFalse(attributes.isContentSpatialized());
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO, attributes.getSpatializationBehavior());

        Intent data = new Intent("x");
        ActivityResult result = (ActivityResult) new ResultContractA().parseResult(Activity.RESULT_CANCELED, data);
        assertEquals(Activity.RESULT_CANCELED, result.resultCode);
        // assertSame shows that the data Intent is passed through as the same instance.
        assertSame(data, result.data);
    }
}
