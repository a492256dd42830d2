package prilatia.net.optixapp.geolocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.geolocation.geofence.GPSAlarm;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GeoFenceInitializer;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Static entry points that start and stop location tracking; the class cannot be instantiated.
 */
public final class LocationMachine {

    public static final int DEFAULT_RANGING_INTERVAL = 40;
    public static final int INCREASED_RANGING_INTERVAL = 10;

    private static BroadcastReceiver wifiReceiver;

    private LocationMachine() {
    }

    /**
     * Registers geofences first and then takes one GPS fix, so a device already inside a venue is
     * detected without waiting for a transition.
     */
    public static void powerUp(final Context context) {
        GeoFenceInitializer.initialize(context, APIVenueService.venueLocations);

        GPSService.start(context);

        // Each Wi-Fi change (and, the broadcast being sticky, the current state at once) asks
        // WifiService whether the device joined a venue network.
        if (wifiReceiver == null) {
            wifiReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    WifiService.start(context);
                }
            };
            context.getApplicationContext().registerReceiver(wifiReceiver,
                    new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }
    }

    /**
     * Stops reporting and every tracker powerUp started, then clears the stored venue region UUID,
     * so later runs start with no venue remembered.
     */
    public static void shutdown(final Context context) {
        ReportingService.stop(context);
        GeoFenceInitializer.release(context);
        GPSAlarm.stopAlarm(context);
        GPSService.stop(context);
        WifiService.stop(context);
        if (wifiReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(wifiReceiver);
            } catch (IllegalArgumentException registeredByAnEarlierApplication) {
                // only a host that makes a new Application in the same process (the tests) gets here
            }
            wifiReceiver = null;
        }

        PersistenceUtil.clearVenueRegionUUID(context);
    }

    public static void report(final Context context) {
        ReportingService.start(context);
    }
}
