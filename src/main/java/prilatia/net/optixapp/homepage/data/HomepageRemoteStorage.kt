package prilatia.net.optixapp.homepage.data

import io.reactivex.Single

import prilatia.net.optixapp.homepage.model.Group

/**
 * The server's homepage for a venue location.
 */
interface HomepageRemoteStorage {
    /**
     * Emits the location's groups, or fails when they cannot be read.
     */
    fun getGroups(locationId: Int, venueId: Int): Single<List<Group>>
}
