/*
 * Two pure checks on the Connect tab's groups, under the plain Application class.
 * filterNonDatatronGroups and sortedGroups from ConnectGroupsKt are chained on a mixed list. A
 * ConnectMemoryCache, whose TimeSource returns the mutable now field, is read just before and
 * exactly at the five-minute mark.
 */
package prilatia.net.optixapp.connect.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.homepage.model.ProfileGroup;
import prilatia.net.optixapp.homepage.model.ProfileItem;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.TimeSource;

/** The Connect tab drops datatron groups, orders the rest by position, and serves them from memory for five minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectTabTest {

    /**
     * A mutable clock. The overridden TimeSource returns it, and the test advances it.
     */
    private long now = 1_700_000_000_000L;

    /**
     * Builds a ProfileGroup with a type, title and order, a null third field and no items.
     */
    private static Group group(String type, String title, int order) {
        return new ProfileGroup(type, title, null, order, Collections.<ProfileItem>emptyList());
    }

    @Test
    public void datatronGroupsAreDroppedAndTheRestOrdered() {
        // The datatron group is removed before sorting. A and B share order 1 and come out as A
        // then B, the order they had in the input.
        List<Group> shown = ConnectGroupsKt.sortedGroups(ConnectGroupsKt.filterNonDatatronGroups(Arrays.asList(
                group("profiles", "C", 3), group("datatron", "Suggested", 0), group("profiles", "A", 1), group("teams", "B", 1))));

        assertEquals(3, shown.size());
        assertEquals("A", shown.get(0).getTitle());
        assertEquals("B", shown.get(1).getTitle());
        assertEquals("C", shown.get(2).getTitle());
    }

    @Test
    public void groupsAreServedPerLocationForFiveMinutes() {
        ConnectMemoryCache cache = new ConnectMemoryCache(new MemoryCache(), new TimeSource() {
            @Override
            public long currentTimeMillis() {
                return now;
            }
        });
        List<Group> groups = Collections.singletonList(group("profiles", "A", 1));
        cache.insertConnectGroups(7, groups);

        // One millisecond before five minutes, the entry for location 7 is still served. Location
        // 8 was never inserted, so it gives null.
        now += TimeUnit.MINUTES.toMillis(5) - 1;
        assertEquals(groups, cache.getConnectGroups(7).blockingGet());
        assertNull(cache.getConnectGroups(8).blockingGet());

        // At exactly five minutes after insertion the entry for location 7 is no longer served.
        now += 1;
        assertNull(cache.getConnectGroups(7).blockingGet());
    }
}
