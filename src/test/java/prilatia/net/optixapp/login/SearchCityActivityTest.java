package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.utilities.SingletonHolder;
import prilatia.net.optixapp.venue.VenueManagerFactory;
import server.Store;
import server.VenueServer;

/**
 * From the request access screen the user searches a city, the venues near it come from the stand-in,
 * and a venue with terms of its own shows them (the stand-in's page) before the pick is handed on; a signed-in guest
 * with no membership there then asks for access.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchCityActivityTest.HostGeocoder.class)
public class SearchCityActivityTest {

    /** The host's geocoder: it knows one city and, as a device's network lookup, refuses the main thread. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            if (Looper.myLooper() == Looper.getMainLooper()) throw new NetworkOnMainThreadException();
            if (!"porto".equalsIgnoreCase(name.trim())) return Collections.emptyList();
            Address porto = new Address(Locale.UK);
            porto.setLocality("Porto");
            porto.setCountryName("Portugal");
            porto.setAddressLine(0, "Rua das Flores 1");
            porto.setAddressLine(1, "Porto");
            porto.setLatitude(41.1496);
            porto.setLongitude(-8.6110);
            return Collections.singletonList(porto);
        }
    }

    @Before
    @After
    public void clearVenue() throws Exception {
        APIVenueService.venue = null;
        // APIAuthService's venue manager lasts the JVM (one per process): on this test's preferences, no network left behind
        Constructor<VenueManagerFactory> factory = VenueManagerFactory.class.getDeclaredConstructor(Context.class);
        factory.setAccessible(true);
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(VenueManagerFactory.Companion, factory.newInstance(RuntimeEnvironment.getApplication()));
        VenueManagerFactory.Companion.getInstance(RuntimeEnvironment.getApplication()).getManager().setNetwork(false);
    }

    /** The guest signs in, opens request access and searches Porto: the venues near it. */
    static SearchVenueActivity venuesNearPorto() {
        Shown.press(RequestAccessActivityTest.requestAccessScreen().findViewById(R.id.cityTextView));
        SearchCityActivity city = Robolectric.buildActivity(SearchCityActivity.class, StandIn.next()).setup().get();
        ((EditText) city.findViewById(R.id.searchEditText)).setText("Porto");
        Await.until(() -> StandIn.shows(city, "Portugal"));   // the suggestion under the typed name
        VenueListTest.clickRow(city.findViewById(R.id.recyclerView), 0);
        return Robolectric.buildActivity(SearchVenueActivity.class, StandIn.next()).setup().get();
    }

    @Test
    public void venueNearThePickedCityShowsItsTermsThenTheGuestAsksForAccess() throws Exception {
        Store store = VenueServer.start().store();
        SearchVenueActivity search = venuesNearPorto();
        Await.until(() -> StandIn.shows(search, "Dockside Studios"));
        assertTrue(StandIn.shows(search, "Dockside Studios"));
        assertFalse(StandIn.shows(search, "Harbour Coworking"));   // Lisbon is too far
        VenueListTest.clickRow(search.findViewById(R.id.recyclerView), 0);

        ShadowActivity.IntentForResult terms = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(CustomTermsActivity.CUSTOM_TERMS_RESULT, terms.requestCode);
        CustomTermsActivity termsScreen = Robolectric.buildActivity(CustomTermsActivity.class, terms.intent).setup().get();
        Fragment page = termsScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        String html = WebSignOn.fetch(page.getArguments().getString("url"));   // what the web view would load
        assertTrue(html.contains((String) store.get("venues", "venue_id", 20801).get("custom_terms")));
        Shown.press(termsScreen.findViewById(R.id.accept_button));
        shadowOf(search).receiveResult(terms.intent, shadowOf(termsScreen).getResultCode(), new Intent());

        // the pick is stored; the guest, signed in and no member there, asks the selected venue for access
        RequestAccessActivity request = Robolectric.buildActivity(RequestAccessActivity.class, StandIn.next(RequestAccessActivity.class)).setup().get();
        assertEquals(20801, search.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE)
                .getInt("optix_organization_id", -1));
        assertEquals(20723, APIVenueService.venue.venueId);   // this build keeps its venue
        assertTrue(StandIn.shows(request, "Request access to " + APIVenueService.venue.name));
        assertTrue(Store.same(APIVenueService.venue.venueId, RequestAccessActivityTest.requestSent(request, store).get("venue_id")));
        assertTrue(store.where("members", "user_id", 1681).isEmpty());

        // once a member of the picked venue only, the guest picks it again: with no network, still the build venue's request
        store.insert("members", "member_id", Store.row("user_id", 1681, "venue_id", 20801, "status", 1));
        SearchVenueActivity again = Robolectric.buildActivity(SearchVenueActivity.class, search.getIntent()).setup().get();
        Await.until(() -> StandIn.shows(again, "Dockside Studios"));
        VenueListTest.clickRow(again.findViewById(R.id.recyclerView), 0);
        ShadowActivity.IntentForResult termsAgain = shadowOf(again).getNextStartedActivityForResult();
        CustomTermsActivity accepted = Robolectric.buildActivity(CustomTermsActivity.class, termsAgain.intent).setup().get();
        Shown.press(accepted.findViewById(R.id.accept_button));
        shadowOf(again).receiveResult(termsAgain.intent, shadowOf(accepted).getResultCode(), new Intent());
        RequestAccessActivity asked = Robolectric.buildActivity(RequestAccessActivity.class, StandIn.next(RequestAccessActivity.class)).setup().get();
        assertTrue(StandIn.shows(asked, "Request access to Harbour Coworking"));
    }

    @Test
    public void venuePickedFromTheNetworkIsTheOneAskedAndItsMemberGoesHome() {
        Store store = VenueServer.start().store();   // the build's venue heads a network of one venue in Porto
        Map<String, Object> hub = new LinkedHashMap<>(store.get("venues", "venue_id", 20801));
        hub.putAll(Store.row("venue_id", 20802, "name", "Ribeira Hub", "custom_terms", null, "network_venue_id", 20723));
        store.table("venues").add(hub);
        Map<String, Object> floor = new LinkedHashMap<>(store.get("locations", "venue_id", 20801));
        floor.putAll(Store.row("location_id", 20802, "venue_id", 20802, "latitude", 41.1496));
        store.table("locations").add(floor);
        SearchVenueActivity search = venuesNearPorto();
        Await.until(() -> StandIn.shows(search, "Ribeira Hub"));
        VenueListTest.clickRow(search.findViewById(R.id.recyclerView), 0);

        RequestAccessActivity request = Robolectric.buildActivity(RequestAccessActivity.class, StandIn.next(RequestAccessActivity.class)).setup().get();
        assertTrue(StandIn.shows(request, "Request access to Ribeira Hub"));
        assertEquals(20802L, RequestAccessActivityTest.requestSent(request, store).get("venue_id"));

        // once a member there, the guest lists the venues near Porto again, picks it and goes home as that venue's member
        Object memberId = store.insert("members", "member_id", Store.row("user_id", 1681, "venue_id", 20802, "status", 1)).get("member_id");
        SearchVenueActivity again = Robolectric.buildActivity(SearchVenueActivity.class, search.getIntent()).setup().get();
        Await.until(() -> StandIn.shows(again, "Ribeira Hub"));
        VenueListTest.clickRow(again.findViewById(R.id.recyclerView), 0);
        StandIn.next(HomeActivity.class);
        assertEquals(memberId, (long) APIAuthService.getMemberId(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(MainActivity.class).setup();   // opened again, the app keeps the picked venue
        StandIn.next(HomeActivity.class);
        assertEquals(20802, PrilatiaApplication.appComponent(search).venueRepository().getVenueId());
    }
}
