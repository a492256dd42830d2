package prilatia.net.optixapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Settings of the current venue: payments and member tracking come from the loaded venue, the
 * time zone of each location is kept in its own preferences file.
 */
public final class VenueSettings {

    private static VenueSettings singleton;
    private final SharedPreferences prefs;

    public static VenueSettings with(final Context context) {
        if (singleton == null) {
            synchronized (VenueSettings.class) {
                if (singleton == null) {
                    // The application context is kept, so the shared instance never holds on to
                    // the activity that first asked for it.
                    singleton = new VenueSettings(context.getApplicationContext());
                }
            }
        }
        return singleton;
    }

    private VenueSettings(final Context context) {
        prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone.venue_settings", Context.MODE_PRIVATE);
    }

    /** True when the venue can take payments through at least one method. */
    public boolean hasAnyPaymentMethods() {
        // False whenever no venue is loaded yet, as well as when the venue has no payout gateway.
        return APIVenueService.venue != null && APIVenueService.venue.payoutGateway != null
                && APIVenueService.venue.payoutGateway.payoutMethodAvailable();
    }

    /** One of Membership.MEMBER_TRACKING_LEVEL_*; ALWAYS (1) until a venue is loaded. */
    public int getMemberTrackingLevel() {
        if (APIVenueService.venue == null || APIVenueService.venue.membership == null) {
            return 1;
        }
        return APIVenueService.venue.membership.memberTracking;
    }

    /** Stores each location's time zone under "location_timezone.<location id>". */
    public void writeLocationTimezones(List<VenueLocation> locations) {
        SharedPreferences.Editor editor = prefs.edit();
        for (VenueLocation location : locations) {
            // Location id 7 gives the key "location_timezone.7". A null time zone removes that key
            // rather than storing null.
            editor.putString("location_timezone." + location.locationId, location.timezone);
        }
        // Keys of locations missing from the list are left as they were. An empty list writes
        // nothing.
        editor.apply();
    }
}
