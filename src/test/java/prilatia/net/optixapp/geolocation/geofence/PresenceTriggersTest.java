/*
 * Drives each presence trigger end to end: a geofence transition intent, the GPSService that
 * GPSAlarm starts, and a Wi-Fi connection. Each one starts a ReportingService, which reported()
 * runs until StandIn's store holds a presence row for user_id 2. Setup signs in, takes location 1
 * as the office, grants the location permissions and turns GPS on; atOffice supplies fixes at that
 * row's coordinates. The geofence and GPS tests also check that a GPSAlarm alarm is scheduled. The
 * geofence test then reads the presence back through HomeActivity's location repository.
 */
package prilatia.net.optixapp.geolocation.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.WifiService;
import server.Store;

/**
 * Presence (geofence, hourly GPS check in the foreground, Wi-Fi, the report, "Where am I"): each trigger sends the report that the
 * stand-in stores as the member's presence at the venue location it matches.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenceTriggersTest {

    private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Both fields are set again before each test; office is the location row whose coordinates
     * every simulated fix uses.
     */
    private Store store;
    private Map<String, Object> office;

    @Before
    public void signedInAtVenueWithLocationReporting() {
        // reported() asserts that this same id comes back as the presence row's device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4"); // as Android gives every device
        store = StandIn.signIn("member@coworking.example", "member-pass").store();
        office = store.get("locations", "location_id", 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Both the wall-clock and the elapsed-realtime timestamps are set to now, so the fix's age
     * reads as zero on either clock.
     */
    private Location atOffice() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(((Number) office.get("latitude")).doubleValue());
        location.setLongitude(((Number) office.get("longitude")).doubleValue());
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Runs the ReportingService the trigger started (the device's fix given as the host would) until the store has the report. */
    private Map<String, Object> reported(Intent started) {
        assertEquals(ReportingService.class.getName(), started.getComponent().getClassName());
        // The service is built from the exact intent the trigger started, then startCommand runs
        // it.
        Robolectric.buildService(ReportingService.class, started).create().startCommand(0, 1);
        Await.until(() -> {
            // A fresh fix is simulated on every poll, so the service gets one whenever it starts
            // listening, however late that is.
            shadowOf(locationManager).simulateLocation(atOffice());
            // Waits for the device_id as well, not just for the row to exist.
            return store.find("presence", "user_id", 2) != null && store.find("presence", "user_id", 2).get("device_id") != null;
        });
        Map<String, Object> presence = store.find("presence", "user_id", 2);
        assertEquals("a1b2c3d4", presence.get("device_id"));
        return presence;
    }

    /**
     * Checks only that the first scheduled alarm's saved intent targets GPSAlarm; the interval is
     * not checked.
     */
    private void assertHourlyAlarmSet() {
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(GPSAlarm.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void geofenceEnterReportsPresenceAtTheLocation() {
        Intent transition = new Intent();
        // Transition value 1 is the enter case the test name refers to; the triggering location is
        // a fix at the office.
        transition.putExtra("com.google.android.location.intent.extra.transition", 1);
        transition.putExtra("com.google.android.location.intent.extra.triggering_location", atOffice());
        // onHandleIntent is called directly on the created service, not through startService.
        Robolectric.buildService(GeoFenceTransitionsIntentService.class).create().get().onHandleIntent(transition);

        assertEquals(office.get("location_id"), reported(shadowOf(app).getNextStartedService()).get("location_id"));
        assertHourlyAlarmSet();

        // "Where am I" (nothing in the app shows it yet): the location the stand-in matched
        Presence[] presence = {null};
        // A one-slot array lets the lambda keep the emitted Presence; presence(true) is read from
        // HomeActivity's repository after the report is stored.
        Robolectric.buildActivity(HomeActivity.class).create().get().locationRepository.presence(true).subscribe(p -> presence[0] = p);
        Await.until(() -> presence[0] != null);
        assertEquals(1, presence[0].status);
        assertEquals("Riverside", presence[0].location.name);
    }

    @Test
    public void hourlyGpsCheckInsideVenueReportsPresence() {
        // GPSAlarm.onReceive starts GPSService, and the next started intent is handed to a service
        // built from it.
        new GPSAlarm().onReceive(app, new Intent(app, GPSAlarm.class));
        GPSService gps = Robolectric.buildService(GPSService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        assertEquals(GPSService.GPS_NOTIFICATION_ID, shadowOf(gps).getLastForegroundNotificationId());
        // Fixes are simulated until the service stops itself; after that, the next started service
        // is the ReportingService handled by reported().
        Await.until(() -> {
            shadowOf(locationManager).simulateLocation(atOffice());
            return shadowOf(gps).isStoppedBySelf();
        });

        assertEquals(office.get("location_id"), reported(shadowOf(app).getNextStartedService()).get("location_id"));
        assertHourlyAlarmSet();
    }

    @Test
    public void joiningVenueWifiReportsPresence() {
        // Takes the first SSID in the office row's wifi_ip.wifi list.
        String ssid = (String) ((List<?>) ((Map<?, ?>) office.get("wifi_ip")).get("wifi")).get(0);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android returns the SSID of a UTF-8 network wrapped in double quotes, so the shadow gets
        // the quoted form, while the report is expected to carry the bare name.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // With GPS off, the report is expected to hold no gps_latitude, so the location match must
        // come from Wi-Fi.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        WifiService.start(app);
        Robolectric.buildService(WifiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent[] started = {null};
        // Polls until WifiService starts its next service; the assignment inside the condition
        // keeps that intent for reported().
        Await.until(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);

        Map<String, Object> report = reported(started[0]);
        assertEquals(ssid, report.get("wifi_name"));
        assertNull(report.get("gps_latitude"));
        assertEquals(office.get("location_id"), report.get("location_id"));
    }
}
