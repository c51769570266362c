/*
 * Checks the list of other apps on the about page. The list has 8 rows. Row 1 shows its badge and
 * name in the row's second and third children, and clicking that row opens its store page through
 * a market: URI.
 */
package moreapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belritor.pullups.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsListTest {
    @Test
    public void listsTheOtherAppsWithBadgesAndARowOpensItsStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreAppsList list = activity.mainLayout.navigator.mainPager.aboutView.appList;
        assertEquals(8, list.getAdapter().getCount());
        // The adapter is asked for a fresh row, with no view to recycle, so the texts come from
        // the adapter's binding alone.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals("15", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("Plank", ((TextView) row.getChildAt(2)).getText().toString());
        // The arguments are the row, position 1 and id 1. The position decides which app's store
        // page is started.
        list.performItemClick(row, 1, 1);
        assertEquals("market://details?id=com.belritor.plank", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
