/*
 * Keeps venue data in memory: the venue, all workspaces, available workspaces, venue locations,
 * and one workspace filter slot per resource type. Each kind sits in a TimestampedOptional slot
 * built with a millisecond duration. Each read wraps its slot in a Flowable that fetches it at
 * subscription and passes it through the inherited filterStaleObjects transformer. List saves
 * store a shallow copy. saveVenue and saveVenueLocations also write the same object into static
 * fields of APIVenueService. The selected location id is not held here and is read from
 * PersistenceUtil.
 */
package prilatia.net.optixapp.venue;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.persistence.InMemoryCache;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

class VenueInMemoryCache extends InMemoryCache implements VenueLocalDataStore {
    /**
     * The durations in milliseconds are 300000 (5 minutes) for the venue and locations, 120000 for
     * workspaces and 30000 for available rooms; filter slots also get 300000.
     */
    private final Optional<Venue> inMemoryVenue = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5));
    private final Optional<List<Resource>> inMemoryWorkspaces = new TimestampedOptional<>(TimeUnit.SECONDS.toMillis(120));
    private final Optional<List<Resource>> inMemoryRooms = new TimestampedOptional<>(TimeUnit.SECONDS.toMillis(30));
    private final Optional<List<VenueLocation>> inMemoryLocation = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5));
    /**
     * Plain HashMap keyed by resourceTypeId. Every get and put on it happens inside the
     * synchronized filterSlot.
     */
    private final Map<String, Optional<FilterSettings>> inMemoryFilters = new HashMap<>();
    private final PrilatiaApplication app;

    public VenueInMemoryCache(PrilatiaApplication app) {
        this.app = app;
    }

    @Override
    public Flowable<Venue> getVenue() {
        // fromCallable defers reading the slot until subscription, so each subscriber sees the
        // slot as it is then, not as it was when getVenue was called.
        return Flowable.fromCallable(new Callable<Optional<Venue>>() {
            @Override
            public Optional<Venue> call() throws Exception {
                return inMemoryVenue;
            }
        })
                .compose(filterStaleObjects());
    }

    @Override
    public void saveVenue(Venue venue) {
        inMemoryVenue.setObject(venue);
        // The same Venue object is also published through the static APIVenueService.venue, so
        // code reading that field sees the latest saved venue.
        APIVenueService.venue = venue;
    }

    @Override
    public Flowable<List<Resource>> getWorkspaces() {
        return Flowable.fromCallable(new Callable<Optional<List<Resource>>>() {
            @Override
            public Optional<List<Resource>> call() throws Exception {
                return inMemoryWorkspaces;
            }
        })
                .compose(filterStaleObjects());
    }

    @Override
    public void saveWorkspaces(List<Resource> resources) {
        // Copying means later changes to the caller's list do not reach the cache, though the
        // Resource elements are shared. A null list throws NullPointerException here, before the
        // slot is touched.
        ArrayList<Resource> rooms = new ArrayList<>(resources);
        inMemoryWorkspaces.setObject(rooms);
    }

    /**
     * workspaceType is not used, so every type reads the single inMemoryRooms slot.
     */
    @Override
    public Flowable<List<Resource>> getAvailableWorkspaces(String workspaceType) {
        return Flowable.fromCallable(new Callable<Optional<List<Resource>>>() {
            @Override
            public Optional<List<Resource>> call() throws Exception {
                return inMemoryRooms;
            }
        })
                .compose(filterStaleObjects());
    }

    @Override
    public void saveAvailableWorkspaces(String type,List<Resource> rooms) {
        // type is not used: each save replaces the one list that all types read.
        inMemoryRooms.setObject(new ArrayList<>(rooms));
    }

    @Override
    public Flowable<List<VenueLocation>> getVenueLocations() {
        return Flowable.fromCallable(new Callable<Optional<List<VenueLocation>>>() {
            @Override
            public Optional<List<VenueLocation>> call() throws Exception {
                return inMemoryLocation;
            }
        })
                .compose(filterStaleObjects());
    }

    @Override
    public Flowable<Integer> getSelectedLocationId() {
        // Flowable.just evaluates PersistenceUtil when this method is called, not at subscription,
        // so a late subscriber gets the id from call time.
        return Flowable.just(PersistenceUtil.getSelectedVenueLocationId(app));
    }

    @Override
    public void saveVenueLocations(List<VenueLocation> locations) {
        // The slot and APIVenueService.venueLocations hold the same copied list object.
        ArrayList<VenueLocation> locationList = new ArrayList<>(locations);
        inMemoryLocation.setObject(locationList);
        APIVenueService.venueLocations = locationList;
    }

    @Override
    public Flowable<FilterSettings> getWorkspaceFilters(String resourceTypeId) {

        // Returns the filter slot kept for this resourceTypeId.
        return Flowable.fromCallable(new Callable<Optional<FilterSettings>>() {
            @Override
            public Optional<FilterSettings> call() throws Exception {
                return filterSlot(resourceTypeId);
            }
        })
                .compose(filterStaleObjects());
    }

    @Override
    public void saveWorkspaceFilters(FilterSettings filter, String resourceTypeId) {
        // Each resourceTypeId has its own filter slot.
        filterSlot(resourceTypeId).setObject(filter);
    }

    /**
     * The method is synchronized so that two threads cannot each create a slot for one key, which
     * could leave a save in a slot no reader sees. Saving for "5" and then reading "5" use one
     * slot. Reading "7" first creates an empty slot. A null key is accepted by HashMap and gets
     * its own slot.
     */
    private synchronized Optional<FilterSettings> filterSlot(String resourceTypeId) {
        Optional<FilterSettings> slot = inMemoryFilters.get(resourceTypeId);
        if (slot == null) {
            slot = new TimestampedOptional<>(TimeUnit.MINUTES.toMillis(5));
            inMemoryFilters.put(resourceTypeId, slot);
        }
        return slot;
    }
}
