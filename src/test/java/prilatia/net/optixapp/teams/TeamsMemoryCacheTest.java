/*
 * Checks TeamsMemoryCache's freshness window with a clock the test moves by hand. An inserted list
 * is served while younger than five minutes and is null from the five-minute mark on. The admin
 * and non-admin lists are kept apart, and invalidate drops both.
 */
package prilatia.net.optixapp.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.TimeSource;

/** The user's teams are served from memory for five minutes, apart per list; a change makes them stale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamsMemoryCacheTest {

    /**
     * The anonymous TimeSource reads this field on every call, so adding to it moves the cache's
     * clock.
     */
    private long now = 1_700_000_000_000L;
    private final TeamsMemoryCache cache = new TeamsMemoryCache(new MemoryCache(), new TimeSource() {
        @Override
        public long currentTimeMillis() {
            return now;
        }
    });

    @Test
    public void adminListIsServedForFiveMinutesThenStale() throws Exception {
        List<Organization> teams = Collections.singletonList(
                new Organization(new JSONObject("{\"organization_id\":5,\"name\":\"Acme\",\"admin\":\"1\"}")));
        cache.insertUserOrganizations(true, teams);

        // At 299,999 ms after insertion the admin list is still served; the non-admin list was
        // never inserted, so it reads as null.
        now += TimeUnit.MINUTES.toMillis(5) - 1;
        assertEquals(teams, cache.getUserOrganizations(true).blockingGet());
        assertNull(cache.getUserOrganizations(false).blockingGet());

        // At exactly 300,000 ms the entry is stale, so an entry five minutes old or older is not
        // served.
        now += 1;
        assertNull(cache.getUserOrganizations(true).blockingGet());
    }

    @Test
    public void invalidateMakesBothListsStale() {
        // Empty lists are still cached entries, so only invalidate makes these reads come back
        // null.
        cache.insertUserOrganizations(true, Collections.<Organization>emptyList());
        cache.insertUserOrganizations(false, Collections.<Organization>emptyList());

        cache.invalidate();

        assertNull(cache.getUserOrganizations(true).blockingGet());
        assertNull(cache.getUserOrganizations(false).blockingGet());
    }
}
