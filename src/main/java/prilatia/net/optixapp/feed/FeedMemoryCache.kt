/*
 * Wraps a shared MemoryCache, storing each feed under a key built from its location id and
 * stamping it with the time it was stored.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Keeps the first page of each location's feed for five minutes.
 */
class FeedMemoryCache(private val cache: MemoryCache,
                      private val timeSource: TimeSource) {

    /**
     * An entry that fails isValid for the current time and the five-minute window is filtered out.
     * The Maybe then completes empty, and FeedRepository falls through to the server.
     */
    fun getFeed(locationId: Int): Maybe<List<FeedItem>> =
        cache.get<InMemoryFeed>(key(locationId))
            .filter { it.isValid(timeSource.currentTimeMillis(), FIVE_MINUTES) }
            .map { it.items }

    fun putFeed(locationId: Int, items: List<FeedItem>) {
        cache.put(key(locationId), InMemoryFeed(items, timeSource.currentTimeMillis()))
    }

    /**
     * No key is passed, so this is not limited to one location's entry.
     */
    fun invalidate() {
        cache.invalidate()
    }

    private fun key(locationId: Int) = "feed_${locationId}"

    data class InMemoryFeed(val items: List<FeedItem>,
                            val timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
    }
}
