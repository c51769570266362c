/*
 * Checks that DispatchClickListener kind 6, given a ControlsLayoutManager, handles a click on a
 * view with the exo_overflow_hide id. It starts only the hide-overflow animator and makes the
 * controls view visible again.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.View;

import com.belritor.pullups.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.ControlsLayoutManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchClickListenerTest {

    @Test
    public void overflowButtonsStartTheirAnimatorAndKeepControlsShown() {
        View controls = new View(RuntimeEnvironment.getApplication());
        // The controls start GONE, so the final VISIBLE assertion shows that the click brings them
        // back.
        controls.setVisibility(View.GONE);
        ControlsLayoutManager manager = new ControlsLayoutManager(controls, new View(RuntimeEnvironment.getApplication()));
        View button = new View(RuntimeEnvironment.getApplication());
        // A bare View with only its id set is enough as the click target here.
        button.setId(R.id.exo_overflow_hide);
        new DispatchClickListener(6, manager).onClick(button);
        assertTrue(manager.hideOverflowAnimator.isStarted());
        assertFalse(manager.showOverflowAnimator.isStarted());
        assertEquals(View.VISIBLE, controls.getVisibility());
    }
}
