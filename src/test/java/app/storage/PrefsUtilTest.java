/*
 * Checks that PrefsUtil stores a string list as string entries numbered key plus index. It also
 * checks that leftover entries are removed when the list shrinks, a null list is ignored, and
 * removal clears every entry.
 */
package app.storage;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void stringListsRoundTripAndShrink() {
        PrefsUtil.putStringList("tags", Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), PrefsUtil.getStringList("tags"));

        PrefsUtil.putStringList("tags", Collections.singletonList("x"));
        assertEquals(Collections.singletonList("x"), PrefsUtil.getStringList("tags"));
        // tags1 held b before, and shrinking the list to one item deletes it.
        assertNull(PrefsUtil.getString("tags1", null));

        // A null list leaves the stored list untouched.
        PrefsUtil.putStringList("tags", null);
        assertEquals(Collections.singletonList("x"), PrefsUtil.getStringList("tags"));

        PrefsUtil.removeStringList("tags");
        assertTrue(PrefsUtil.getStringList("tags").isEmpty());
        assertNull(PrefsUtil.getString("tags0", null));
    }
}
