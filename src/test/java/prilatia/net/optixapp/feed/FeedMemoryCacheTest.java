package prilatia.net.optixapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.feed.model.FeedAttachment;
import prilatia.net.optixapp.feed.model.FeedItem;
import prilatia.net.optixapp.feed.model.MessageFeedItem;
import prilatia.net.optixapp.feed.model.Person;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.TimeSource;

/** J9: a location's first feed page is served from memory for five minutes; a new post makes it stale. */
public class FeedMemoryCacheTest {

    private long now = 1_700_000_000_000L;
    private final FeedMemoryCache cache = new FeedMemoryCache(new MemoryCache(), new TimeSource() {
        @Override
        public long currentTimeMillis() {
            return now;
        }
    });

    @Test
    public void pageIsServedPerLocationForFiveMinutesUntilInvalidated() {
        List<FeedItem> page = Collections.<FeedItem>singletonList(new MessageFeedItem(1, "Hi", 100L,
                Collections.<FeedAttachment>emptyList(), new Person(3, "Ann", "Lee", null), 0, 0, 0, 0));
        cache.putFeed(7, page);

        now += TimeUnit.MINUTES.toMillis(5) - 1;
        assertEquals(page, cache.getFeed(7).blockingGet());
        assertNull(cache.getFeed(8).blockingGet());
        now += 1;
        assertNull(cache.getFeed(7).blockingGet());

        cache.putFeed(7, page);
        cache.invalidate();
        assertNull(cache.getFeed(7).blockingGet());
    }
}
