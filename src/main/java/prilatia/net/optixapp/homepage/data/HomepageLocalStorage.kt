package prilatia.net.optixapp.homepage.data

import io.reactivex.Maybe

import prilatia.net.optixapp.homepage.model.Group

/**
 * The last homepage shown for each venue location.
 */
interface HomepageLocalStorage {
    fun putGroups(locationId: Int, groups: List<Group>)
    /**
     * Empty when nothing usable is kept for the location.
     */
    fun getGroups(locationId: Int): Maybe<List<Group>>
}
