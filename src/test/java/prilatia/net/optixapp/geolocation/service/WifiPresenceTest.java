package prilatia.net.optixapp.geolocation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.geolocation.monitoring.WifiManagementDelegate;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.Await;

/** J26 Wi-Fi presence: joining a venue's saved SSID makes WifiService report presence. */
@RunWith(RobolectricTestRunner.class)
public class WifiPresenceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void venueWithOfficeWifi() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"membership\":{\"location_services\":1}}"));
        ArrayList<VenueLocation> locations = new ArrayList<>();
        locations.add(new NetworkModule().providesGson().fromJson("{\"location_id\":5,\"wifi_ip\":{\"wifi\":[\"Office\"]},"
                + "\"hours\":[{\"weekday\":1,\"day\":\"Monday\",\"open\":1,\"open_time\":\"9:00 AM\",\"close_time\":\"5:00 PM\"}]}",
                VenueLocation.class));
        PersistenceUtil.setWifiSSIDList(app, locations);
    }

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void joiningVenueWifiReportsPresence() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"Office\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        WifiService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WifiService.class, started).create().startCommand(0, 1);

        Intent[] reported = {null};
        Await.until(() -> (reported[0] = shadowOf(app).getNextStartedService()) != null);
        Intent report = reported[0];
        assertNotNull(report);
        assertEquals(ReportingService.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void onlySavedSsidsAreVenueWifi() {
        WifiManagementDelegate delegate = new WifiManagementDelegate(app);

        assertTrue(delegate.isConnectedToVenueWifi(app, "Office").blockingFirst());
        assertFalse(delegate.isConnectedToVenueWifi(app, "Cafe").blockingFirst());
        assertFalse(delegate.isConnectedToVenueWifi(app, "<unknown ssid>").blockingFirst());
    }
}
