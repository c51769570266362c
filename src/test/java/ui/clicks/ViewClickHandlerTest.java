package ui.clicks;

import static org.junit.Assert.*;

import android.os.HandlerThread;

import androidx.media3.exoplayer.d_2;
import androidx.media3.ui.c_2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s0.b0_2;

@RunWith(RobolectricTestRunner.class)
public class ViewClickHandlerTest {

    @Test
    public void autoTextRowClearsTextOverridesOnlyWhenThePlayerAllowsIt() {
        HandlerThread thread = new HandlerThread("audio");
        thread.start();
        d_2 player = new d_2(RuntimeEnvironment.getApplication(), thread.getLooper());
        b0_2 before = new b0_2(Collections.singletonMap(3, "subs"), Collections.singleton(3), "de", 1);
        player.h(before);
        c_2 controls = new c_2(RuntimeEnvironment.getApplication());
        ViewClickHandler click = new ViewClickHandler(7, new c_2.i_2(controls));
        click.onClick(controls);
        controls.I0 = player;
        click.onClick(controls);
        assertSame("command 29 unavailable", before, player.R());
        player.availableCommands.add(29);
        click.onClick(controls);
        assertTrue(player.R().overrides.isEmpty());
        assertTrue(player.R().disabledTypes.isEmpty());
        assertNull(player.R().preferredTextLanguage);
    }
}
