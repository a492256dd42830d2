/*
 * Keeps each location's homepage in the shared MemoryCache, stamped with the time it was stored.
 * getGroups returns it only while isValid accepts it for the five-minute window; otherwise the
 * Maybe completes empty and the caller must fetch again.
 */
package prilatia.net.optixapp.homepage.data

import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Keeps each location's homepage for five minutes.
 */
class HomepageMemoryCache(private val cache: MemoryCache,
                          private val timeSource: TimeSource) : HomepageLocalStorage {

    override fun putGroups(locationId: Int, groups: List<Group>) {
        // The timestamp is taken when the groups are stored, so the five minutes count from the
        // put, not from the fetch.
        cache.put(key(locationId), InMemoryHomepage(groups, timeSource.currentTimeMillis()))
    }

    override fun getGroups(locationId: Int): Maybe<List<Group>> =
        cache.get<InMemoryHomepage>(key(locationId))
            .filter { it.isValid(timeSource.currentTimeMillis(), FIVE_MINUTES) }
            .map { it.groups }

    private fun key(locationId: Int) = "homepage_groups_${locationId}"

    data class InMemoryHomepage(val groups: List<Group>,
                                val timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
    }
}
