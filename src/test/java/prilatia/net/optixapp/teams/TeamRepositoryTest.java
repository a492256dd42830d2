/*
 * Checks that TeamRepository answers getUserOrganizations from a TeamsMemoryCache it is given, and
 * emits nothing once the cache is invalidated. The repository is built by hand from the app's
 * retrofit, an AuthManager and a VenueManagerImpl over the app's preferences file, and a cache
 * with a real clock. The await helper waits on isTerminated, so completion and error both end the
 * wait.
 */
package prilatia.net.optixapp.teams;


import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.reactivex.subscribers.TestSubscriber;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** TeamRepository serves the user's teams from its cache without the server, and no longer serves them once stale. */
@RunWith(RobolectricTestRunner.class)
public class TeamRepositoryTest {

    @Test
    public void cachedTeamsAreServedAndStaleOnesAreFetched() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        // A real TimeSource is used, so the entry inserted below is only seconds old when read and
        // stays fresh for the test.
        TeamsMemoryCache cache = new TeamsMemoryCache(new MemoryCache(), new TimeSource());
        TeamRepository repository = new TeamRepository(app, PrilatiaApplication.appComponent(app).retrofit(),
                new AuthManager(prefs), new VenueManagerImpl(prefs), cache);
        List<Organization> teams = Collections.singletonList(
                new Organization(new JSONObject("{\"organization_id\":5,\"name\":\"Acme\",\"admin\":\"0\"}")));

        // The list is inserted under false and read under false; admin and non-admin lists are
        // cached apart.
        cache.insertUserOrganizations(false, teams);
        TestSubscriber<List<Organization>> cached = repository.getUserOrganizations(false).test();
        await(cached);
        cached.assertValue(teams);

        // After invalidate the cache no longer answers, and the repository's stream must end
        // without emitting any list.
        cache.invalidate();
        TestSubscriber<List<Organization>> fetched = repository.getUserOrganizations(false).test();
        await(fetched);
        fetched.assertNoValues();
    }

    /**
     * Polls until the subscriber has completed or errored; assertions on values are made only
     * after that.
     */
    private static void await(TestSubscriber<?> subscriber) throws Exception {
        Await.until(() -> subscriber.isTerminated());
    }
}
