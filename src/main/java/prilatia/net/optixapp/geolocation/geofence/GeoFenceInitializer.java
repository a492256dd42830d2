/*
 * Registers one circular Play Services geofence per venue location and sends transitions to
 * GeoFenceTransitionsIntentService. initialize checks its preconditions in order: a non-null list,
 * fine location permission, then the feature flag. It returns false at the first that fails,
 * without registering anything. Registration is asynchronous, so true means the request was
 * submitted, not that it succeeded; the outcome is only logged. Each geofence uses the location ID
 * as its request ID. release removes every geofence tied to the shared PendingIntent, and
 * getGeofencingPendingIntent builds that same intent for both calls.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class GeoFenceInitializer {

    private GeoFenceInitializer() {
        // Static utility; even reflective construction fails.
        throw new AssertionError("Not instances!");
    }

    public static boolean initialize(final Context context, final ArrayList<VenueLocation> venueLocations) {
        if (venueLocations == null) {
            LocationsLog.e("Attempting to register geofences on null venue locations.");
            return false;
        }

        if (!DeviceMetrics.hasFineLocationPermissionGranted(context)) {
            LocationsLog.w("Device does not have location permissions to register geofences. User must enable them in settings.");
            return false;
        }

        if (!Features.with(context).hasFeature("feature.location_reporting")) {
            LocationsLog.w("Venue does not have location reporting turned on.");
            return false;
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

        ArrayList<Geofence> geofences = new ArrayList<>();
        for (VenueLocation venueLocation: venueLocations) {
            geofences.add(geofenceFromVenueLocation(venueLocation));
        }

        // Permission can be revoked between the check above and this call; that surfaces as a
        // SecurityException and yields false.
        try {
            GeofencingRequest.Builder geofenceReqeustBuilder = new GeofencingRequest.Builder();
            // With the dwell trigger, a device already inside a fence gets a DWELL event once it
            // stays for the loitering delay after registration, rather than an immediate ENTER.
            geofenceReqeustBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
            geofenceReqeustBuilder.addGeofences(geofences);

            geofencingClient
                    .addGeofences(geofenceReqeustBuilder.build(), getGeofencingPendingIntent(context))
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(final Void aVoid) {
                            LocationsLog.d("Geofences added");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(final Exception e) {
                            LocationsLog.e(e, "Failed to add geofences");
                        }
                    });
        } catch (SecurityException e) {
            LocationsLog.e(e);
            return false;
        }

        return true;
    }

    public static void release(final Context context) {
        LocationServices.getGeofencingClient(context).removeGeofences(getGeofencingPendingIntent(context));
    }

    private static Geofence geofenceFromVenueLocation(VenueLocation venueLocation) {
        LatLng latLng = new LatLng(venueLocation.latitude, venueLocation.longitude);

        float radius = venueLocation.radius;
        // A zero radius falls back to 1 m; for example, a location with radius 0 gets a 1 m
        // circle. Any other value is used unchanged.
        if (radius == 0) {
            LocationsLog.e("Location %s does not have any radius set up! Falling back to 1m.", String.valueOf(venueLocation.locationId));
            radius = 1;
        }

        // The request ID is the location ID as a string, so each transition can be traced back to
        // one venue location.
        return new Geofence.Builder()
                .setRequestId(String.valueOf(venueLocation.locationId))
                .setCircularRegion(latLng.latitude, latLng.longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay((int) TimeUnit.SECONDS.toMillis(60))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                        Geofence.GEOFENCE_TRANSITION_EXIT |
                        Geofence.GEOFENCE_TRANSITION_DWELL)
                .build();
    }

    private static PendingIntent getGeofencingPendingIntent(final Context context) {
        // From Android O, background service starts are limited, so geofence events start the
        // handler as a foreground service; it posts its notification at once on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_MUTABLE is needed because Play Services adds the geofencing event to this
            // intent when it fires. Request code 0 and the same class keep the intent identical
            // across calls, which lets release match it.
            return PendingIntent.getForegroundService(context, 0, new Intent(context, GeoFenceTransitionsIntentService.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }

        return PendingIntent.getService(context, 0, new Intent(context, GeoFenceTransitionsIntentService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
