package prilatia.net.optixapp.feed.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import prilatia.net.optixapp.injector.NetworkModule;

/** The feed as the app's Gson reads it: an item with a null type or null attachments is skipped or read as a message, and the rest of the feed still comes. */
public class FeedItemDeserializerTest {

    @Test
    public void itemsWithNullTypeOrAttachmentsDoNotFailTheFeed() {
        List<FeedItem> feed = new NetworkModule().providesGson().fromJson("[{\"type\":null,\"post_id\":1},"
                        + "{\"type\":\"post\",\"post_id\":2,\"message\":\"Printer fixed\",\"attachments\":null}]",
                new TypeToken<List<FeedItem>>() { }.getType());
        assertEquals(2, feed.size());
        assertTrue(feed.get(0) instanceof EmptyFeedItem);
        assertEquals("Printer fixed", ((MessageFeedItem) feed.get(1)).getMessage());
    }
}
