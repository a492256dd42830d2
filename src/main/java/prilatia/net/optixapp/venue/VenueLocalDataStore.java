/*
 * Declares the local read and write operations for venue data: the venue, all workspaces,
 * available workspaces by type, locations with the selected location id, and workspace filters per
 * resource type. Reads return RxJava Flowables and writes return nothing. VenueInMemoryCache and
 * StubVenueLocalDataStore implement it, the first keeping data in memory and the second discarding
 * it.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;

import java.util.List;

import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

interface VenueLocalDataStore {

    Flowable<Venue> getVenue();
    void saveVenue(Venue venue);

    Flowable<List<Resource>> getWorkspaces();
    void saveWorkspaces(List<Resource> resources) ;

    Flowable<List<Resource>> getAvailableWorkspaces(String workspaceType);
    void saveAvailableWorkspaces(String type,List<Resource> rooms);

    Flowable<List<VenueLocation>> getVenueLocations();
    Flowable<Integer> getSelectedLocationId();
    void saveVenueLocations(List<VenueLocation> locations);

    Flowable<FilterSettings> getWorkspaceFilters(String resourceTypeId);
    void saveWorkspaceFilters(FilterSettings filter, String resourceTypeId);
}
