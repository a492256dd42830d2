package prilatia.net.optixapp.api;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * The current venue and its locations, for screens that read them directly. Set by the venue
 * cache each time it saves them; null until the venue has been loaded.
 */
public class APIVenueService {

    /**
     * Static, so every screen reads the last venue saved, whichever screen or thread it runs on.
     */
    public static Venue venue;

    public static ArrayList<VenueLocation> venueLocations;
}
