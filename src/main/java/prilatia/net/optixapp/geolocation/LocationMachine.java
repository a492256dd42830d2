package prilatia.net.optixapp.geolocation;

import android.content.Context;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GeoFenceInitializer;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Static entry points that start and stop location tracking; the class cannot be instantiated.
 */
public final class LocationMachine {

    public static final int DEFAULT_RANGING_INTERVAL = 40;
    public static final int INCREASED_RANGING_INTERVAL = 10;

    private LocationMachine() {
    }

    /**
     * Registers geofences first and then takes one GPS fix, so a device already inside a venue is
     * detected without waiting for a transition.
     */
    public static void powerUp(final Context context) {
        GeoFenceInitializer.initialize(context, APIVenueService.venueLocations);

        GPSService.start(context);
    }

    /**
     * Stops reporting and then clears the stored venue region UUID, so later runs start with no
     * venue remembered.
     */
    public static void shutdown(final Context context) {
        ReportingService.stop(context);

        PersistenceUtil.clearVenueRegionUUID(context);
    }

    public static void report(final Context context) {
        ReportingService.start(context);
    }
}
