package prilatia.net.optixapp.teams

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Keeps the user's teams for five minutes, apart for admin-only and all teams.
 */
class TeamsMemoryCache(private val cache: MemoryCache,
                       private val timeSource: TimeSource) {

    /**
     * An entry older than FIVE_MINUTES is filtered out, so the Maybe completes empty, exactly as
     * when nothing was stored.
     */
    fun getUserOrganizations(onlyAdmin: Boolean): Maybe<List<Organization>> =
            cache.get<InMemoryOrganizations>(key(onlyAdmin))
                    .filter { it.isValid(timeSource.currentTimeMillis(), FIVE_MINUTES) }
                    .map { it.organizations }

    fun insertUserOrganizations(onlyAdmin: Boolean, organizations: List<Organization>) {
        // Stamped with the insertion time, so the five minutes count from here.
        cache.put(key(onlyAdmin), InMemoryOrganizations(organizations, timeSource.currentTimeMillis()))
    }

    /** A team changed: both lists are marked as stored at time 0, so they read as stale. */
    fun invalidate() {
        cache.put(key(true), InMemoryOrganizations(emptyList(), 0L))
        cache.put(key(false), InMemoryOrganizations(emptyList(), 0L))
    }

    /**
     * Gives "user_organizations_true" and "user_organizations_false", one slot for each list.
     */
    private fun key(onlyAdmin: Boolean) = "user_organizations_$onlyAdmin"

    data class InMemoryOrganizations(val organizations: List<Organization>,
                                     val timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        /**
         * 5 minutes = 300,000 ms.
         */
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
    }
}
