/*
 * A VenueLocalDataStore that keeps nothing: each save discards its arguments, and each read
 * completes without an item except getSelectedLocationId, which emits one fixed value. Subscribers
 * to the empty reads get onComplete straight away, so no venue, workspace, location or filter data
 * ever comes from this store.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;

import java.util.List;

import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public final class StubVenueLocalDataStore implements VenueLocalDataStore {
    @Override
    public Flowable<Venue> getVenue() {
        return Flowable.empty();
    }

    /**
     * No-op; a later getVenue still completes empty, as do the other reads after their saves.
     */
    @Override
    public void saveVenue(Venue venue) {

    }

    @Override
    public Flowable<List<Resource>> getWorkspaces() {
        return Flowable.empty();
    }

    @Override
    public void saveWorkspaces(List<Resource> resources) {

    }

    @Override
    public Flowable<List<Resource>> getAvailableWorkspaces(String workspaceType) {
        return Flowable.empty();
    }

    @Override
    public void saveAvailableWorkspaces(String type,List<Resource> rooms) {

    }

    @Override
    public Flowable<List<VenueLocation>> getVenueLocations() {
        return Flowable.empty();
    }

    /**
     * This is the only read here that emits: exactly one item, -1, then completion.
     */
    @Override
    public Flowable<Integer> getSelectedLocationId() {
        return Flowable.just(-1);
    }

    @Override
    public void saveVenueLocations(List<VenueLocation> locations) {

    }

    @Override
    public Flowable<FilterSettings> getWorkspaceFilters(String resourceTypeId) {
        // Completes with no item, like the other reads in this store.
        return Flowable.empty();
    }

    @Override
    public void saveWorkspaceFilters(FilterSettings filter, String resourceTypeId) {

    }
}
