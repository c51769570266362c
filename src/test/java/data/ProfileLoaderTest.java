/*
 * Checks how profile lists are stored per exercise. loadProfiles returns the built-in default
 * profile first, followed by the stored ones. readProfiles returns only what was stored. The
 * default profile is left out on save even when it is in the list passed in.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import model.ExerciseType;
import model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileLoaderTest {

    @Test
    public void profileListIsKeptAcrossSaveAndLoad() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<UserProfile> all = ProfileLoader.loadProfiles(context, ExerciseType.PULLUPS);
        assertEquals(1, all.size());
        UserProfile def = all.get(0);
        assertTrue(def.isDefault);
        assertEquals(ExerciseType.PULLUPS.getId(), def.id);
        assertEquals(100, def.goal);

        // saved as the edit dialog does: the stored list plus a new profile, also with the default in it
        all.add(new UserProfile(1000, 30, "Anna", "", "", false));
        all.add(new UserProfile(1001, 50, "Ben \"B\"", "", "", false));
        ProfileLoader.saveProfiles(context, ExerciseType.PULLUPS, all);

        // Three profiles were passed in, but only the two user profiles are stored: the default is
        // dropped.
        ArrayList<UserProfile> stored = ProfileLoader.readProfiles(context, ExerciseType.PULLUPS);
        assertEquals(2, stored.size());
        ArrayList<UserProfile> loaded = ProfileLoader.loadProfiles(context, ExerciseType.PULLUPS);
        // Loading puts the default back in front, giving 3 entries with user profile 1000 at index
        // 1.
        assertEquals(3, loaded.size());
        assertTrue(loaded.get(0).isDefault);
        UserProfile ben = ProfileLoader.load(context, ExerciseType.PULLUPS, 1001);
        assertEquals("Ben \"B\"", ben.name);
        assertEquals(50, ben.goal);
        assertEquals(1000, loaded.get(1).id);
        // An id that is not stored yields null rather than a fallback profile.
        assertNull(ProfileLoader.load(context, ExerciseType.PULLUPS, 1002));
        // other exercises keep their own lists
        assertEquals(1, ProfileLoader.loadProfiles(context, ExerciseType.DIPS).size());
    }
}
