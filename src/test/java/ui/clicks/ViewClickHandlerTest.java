/*
 * Checks that clicking a ViewClickHandler made with 7 on a player control view resets the text
 * track selection only when the player has command 29. With no player the click does nothing.
 * Without the command the parameters stay the same instance. With it, the override, the disabled
 * type and the language are cleared.
 */
package ui.clicks;

import static org.junit.Assert.*;

import android.os.HandlerThread;

import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.ui.PlayerControlView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.media3.common.TrackSelectionParameters;

@RunWith(RobolectricTestRunner.class)
public class ViewClickHandlerTest {

    @Test
    public void autoTextRowClearsTextOverridesOnlyWhenThePlayerAllowsIt() {
        HandlerThread thread = new HandlerThread("audio");
        thread.start();
        ExoPlayerImpl player = new ExoPlayerImpl(RuntimeEnvironment.getApplication(), thread.getLooper());
        // The starting parameters hold something for type 3 in each field the click should clear:
        // an override, a disabled type, language de and role flags 1.
        TrackSelectionParameters before = new TrackSelectionParameters(Collections.singletonMap(3, "subs"), Collections.singleton(3), "de", 1);
        player.setTrackSelectionParameters(before);
        PlayerControlView controls = new PlayerControlView(RuntimeEnvironment.getApplication());
        ViewClickHandler click = new ViewClickHandler(7, new PlayerControlView.SettingViewHolder(controls));
        // No player is set yet, so this first click must complete without touching any parameters.
        click.onClick(controls);
        controls.player = player;
        click.onClick(controls);
        assertSame("command 29 unavailable", before, player.getTrackSelectionParameters());
        player.availableCommands.add(29);
        click.onClick(controls);
        assertTrue(player.getTrackSelectionParameters().overrides.isEmpty());
        assertTrue(player.getTrackSelectionParameters().disabledTypes.isEmpty());
        assertNull(player.getTrackSelectionParameters().preferredTextLanguage);
    }
}
