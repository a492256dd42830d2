/*
 * Checks the venue data layer through the application's component. getVenue(false) finds memory
 * empty, reads the venue saved to the disk cache and refills memory, while getVenue(true) ends in
 * an error here. VenueManagerImpl returns its own venue id unless it is marked as a network build,
 * and it keeps a logo directory per venue id. VenueInMemoryCache returns the saved venue instance,
 * also places it in APIVenueService.venue, and copies workspace lists on save. The static
 * APIVenueService.venue is shared across tests, so it is cleared around each one.
 */
package prilatia.net.optixapp.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.Await;

/** Venue data layer: getVenue memory -> disk -> server, the server's failure, VenueManagerImpl's id rules, VenueInMemoryCache. */
@RunWith(RobolectricTestRunner.class)
public class VenueRepositoryTest {

    /**
     * Cleared both before and after each test, so the memory layer starts empty and no venue is
     * left behind for other test classes.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /**
     * Builds a minimal Venue whose name is "Hub " followed by the id.
     */
    private static Venue venue(int id) throws Exception {
        return new Venue(new JSONObject("{\"venue_id\":" + id + ",\"name\":\"Hub " + id + "\"}"));
    }

    /** Subscribes, waits a few seconds at most for the io thread, idling the main looper. */
    private static Object firstOrError(io.reactivex.Flowable<Venue> flow) throws Exception {
        // onNext and onError both write to the same reference, so the result is a Venue or a
        // Throwable, whichever arrived.
        AtomicReference<Object> result = new AtomicReference<>();
        flow.subscribe(result::set, result::set);
        Await.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void getVenueReadsDiskCacheAndFailsWithoutServer() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        VenueRepository repository = PrilatiaApplication.appComponent(app).venueRepository();
        // Only the disk cache holds this venue, because memory was emptied before the test.
        new VenueDiskCache(app, new DiskCache(app.getCacheDir())).saveVenue(venue(20723));

        // With false the repository may answer from its caches.
        Object cached = firstOrError(repository.getVenue(false));
        assertTrue(String.valueOf(cached), cached instanceof Venue);
        assertEquals(20723, ((Venue) cached).venueId);
        assertNotNull(APIVenueService.venue); // the disk hit refills memory

        // With true it goes past the caches, and in this test the flow ends in an error rather
        // than returning the cached venue.
        Object fromServer = firstOrError(repository.getVenue(true));
        assertTrue(String.valueOf(fromServer), fromServer instanceof Throwable);
    }

    @Test
    public void venueManagerIdRules() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh preferences file, so the values below are the defaults with nothing stored.
        VenueManagerImpl manager = new VenueManagerImpl(context.getSharedPreferences("venue-test", Context.MODE_PRIVATE));
        // With nothing stored the id is 20723 and a venue already counts as selected.
        assertEquals(20723, manager.getVenueId());
        assertTrue(manager.isVenueSelected());
        manager.setVenueId(99);
        assertEquals(20723, manager.getVenueId()); // a plain build keeps its own venue

        manager.setNetwork(true);
        // The 99 set earlier comes back, so setVenueId stored the value even while getVenueId
        // ignored it.
        assertEquals(99, manager.getVenueId()); // a network build uses the chosen one
        // The logo directory is stored against the current id, 99.
        manager.setVenueLogoImageDirectoryUri(Uri.parse("file:///logos/99"));
        manager.setVenueId(100);
        // Uri.EMPTY means nothing is stored for venue 100.
        assertEquals(Uri.EMPTY, manager.getVenueLogoImageDirectoryUri()); // logo is per venue
        manager.setVenueId(99);
        assertEquals("file:///logos/99", manager.getVenueLogoImageDirectoryUri().toString());
    }

    @Test
    public void inMemoryCacheKeepsVenueAndCopiesLists() throws Exception {
        VenueInMemoryCache cache = new VenueInMemoryCache((PrilatiaApplication) RuntimeEnvironment.getApplication());
        // The empty cache yields no venue, so blockingFirst falls back to its null default.
        assertNull(cache.getVenue().blockingFirst(null));
        Venue venue = venue(7);
        cache.saveVenue(venue);
        assertSame(venue, cache.getVenue().blockingFirst());
        assertSame(venue, APIVenueService.venue);

        java.util.List<prilatia.net.optixapp.dataModels.Resource> rooms = new java.util.ArrayList<>();
        cache.saveWorkspaces(rooms);
        // The caller's list changes after saving, but the cached list stays empty, so saving took
        // a copy.
        rooms.add(null);
        assertTrue(cache.getWorkspaces().blockingFirst().isEmpty());
        assertFalse(cache.getAvailableWorkspaces("desk").blockingFirst(null) != null);
    }
}
