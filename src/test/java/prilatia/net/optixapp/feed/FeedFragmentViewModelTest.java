package prilatia.net.optixapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.feed.model.CreatePostFeedItem;
import prilatia.net.optixapp.feed.model.DateFeedItem;
import prilatia.net.optixapp.feed.model.FeedAttachment;
import prilatia.net.optixapp.feed.model.FeedItem;
import prilatia.net.optixapp.feed.model.LoadingFeedItem;
import prilatia.net.optixapp.feed.model.MessageFeedItem;
import prilatia.net.optixapp.feed.model.Person;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J9: the feed tab shows a write-a-post row when the venue allows posts, a date row before each day, then the posts; a like the server refuses is undone. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentViewModelTest {

    private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
    private final AtomicReference<List<? extends FeedItem>> rows = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static MessageFeedItem post(int id, long created) {
        return new MessageFeedItem(id, "Hello", created, Collections.<FeedAttachment>emptyList(),
                new Person(3, "Ann", "Lee", null), 0, 0, 0, 0);
    }

    @Test
    public void rowsFollowDaysAndARefusedLikeIsUndone() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject(
                "{\"venue_id\":5,\"name\":\"Hub\",\"membership\":{\"enable_feed\":1,\"enable_user_posts\":1}}"));
        AppComponent graph = PrilatiaApplication.appComponent(app);
        FeedFragment fragment = new FeedFragment();
        graph.inject(fragment);
        SharedPreferences prefs = app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        FeedMemoryCache cache = new FeedMemoryCache(new MemoryCache(), new TimeSource());
        long today = System.currentTimeMillis() / 1000L;
        MessageFeedItem newest = post(1, today);
        MessageFeedItem older = post(2, today - TimeUnit.DAYS.toSeconds(2));
        // The selected location is -1 until one is chosen; its first page is served from memory.
        cache.putFeed(-1, Arrays.<FeedItem>asList(newest, older));
        FeedFragmentViewModel viewModel = new FeedFragmentViewModel(fragment.getVenueRepo(), fragment.getUserRepo(),
                new FeedRepository(graph.retrofit(), new AuthManager(prefs), new VenueManagerImpl(prefs), cache), app, false);

        viewModel.onViewAttached(new FeedFragmentViewModel.View() {
            @Override
            public void showFeed(List<? extends FeedItem> items) {
                rows.set(items);
            }

            @Override
            public void showRefreshing(boolean refreshing) {
            }

            @Override
            public void showError(Throwable e) {
                error.set(e);
            }
        });
        Await.until(() -> rows.get() != null && !(rows.get().get(rows.get().size() - 1) instanceof LoadingFeedItem));
        List<? extends FeedItem> shown = rows.get();
        assertEquals(5, shown.size());
        assertTrue(shown.get(0) instanceof CreatePostFeedItem);
        assertTrue(shown.get(1) instanceof DateFeedItem);
        assertSame(newest, shown.get(2));
        assertTrue(shown.get(3) instanceof DateFeedItem);
        assertSame(older, shown.get(4));
        assertNull(error.get());

        viewModel.toggleLike(newest);
        assertTrue(newest.isLiked());
        assertEquals(1, newest.getLikeCount());
        Await.until(() -> error.get() != null);
        assertNotNull(error.get());
        assertFalse(newest.isLiked());
        assertEquals(0, newest.getLikeCount());
    }
}
