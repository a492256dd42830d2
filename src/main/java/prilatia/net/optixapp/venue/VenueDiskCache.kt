/*
 * Stores and reads back venue data through a DiskCache: each save writes one value under a fixed
 * or parameter-built key, and each getter reads that key once and wraps the result in a Flowable
 * passed through getIfPresent. Lists are saved inside small wrapper classes and unwrapped with map
 * on the way out. The selected location id comes from PersistenceUtil instead of the cache, and
 * nothing here writes it.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Flowable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.persistence.DiskCache
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.getIfPresent
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class VenueDiskCache(
    private val app: PrilatiaApplication,
    private val cache: DiskCache
): VenueLocalDataStore {

    override fun saveVenue(venue: Venue) {
        cache.put(KEY_VENUE, venue)
    }

    override fun saveVenueLocations(locations: List<VenueLocation>) {
        cache.put(KEY_VENUE_LOCATIONS, VenueLocationsEntry(locations))
    }

    override fun saveWorkspaces(resources: List<Resource>) {
        cache.put(KEY_VENUE_WORKSPACES, WorkspacesEntry(resources))
    }

    override fun saveAvailableWorkspaces(type: String, resources: List<Resource>) {
        // Each workspace type gets its own key, so saving type A never touches type B or the plain
        // venue_ws list, while saving the same type again replaces it.
        cache.put("available_ws_$type", WorkspacesEntry(resources))
    }

    override fun getVenue(): Flowable<Venue> =
        Flowable.just(cache.get(KEY_VENUE, Venue::class.java))
            .getIfPresent()

    override fun getVenueLocations(): Flowable<List<VenueLocation>> =
        Flowable.just(cache.get(KEY_VENUE_LOCATIONS, VenueLocationsEntry::class.java))
            .getIfPresent()
            .map { wrapper -> wrapper.entries }

    override fun getSelectedLocationId(): Flowable<Int> =
        Flowable.just(PersistenceUtil.getSelectedVenueLocationId(app))

    override fun getWorkspaces(): Flowable<List<Resource>> =
        Flowable.just(cache.get(KEY_VENUE_WORKSPACES, WorkspacesEntry::class.java))
            .getIfPresent()
            .map { it.entries }

    override fun getAvailableWorkspaces(workspaceType: String): Flowable<List<Resource>> =
        Flowable.just(cache.get("available_ws_$workspaceType", WorkspacesEntry::class.java))
            .getIfPresent()
            .map { it.entries }

    override fun saveWorkspaceFilters(filter: FilterSettings, resourceTypeId: String) {
        cache.put("booking_filter_$resourceTypeId", filter)
    }

    override fun getWorkspaceFilters(resourceTypeId: String): Flowable<FilterSettings> =
        Flowable.just(cache.get("booking_filter_$resourceTypeId", FilterSettings::class.java))
            .getIfPresent()

    companion object {
        private const val KEY_VENUE = "venue"
        private const val KEY_VENUE_LOCATIONS = "venue_locations"
        private const val KEY_VENUE_WORKSPACES = "venue_ws"
    }

    /**
     * With every parameter defaulted, Kotlin also gives these classes a no-argument constructor,
     * and a wrapper lets get ask for one concrete class instead of an erased List.
     */
    data class VenueLocationsEntry(val entries: List<VenueLocation> = listOf())
    data class WorkspacesEntry(val entries: List<Resource> = listOf())
}
