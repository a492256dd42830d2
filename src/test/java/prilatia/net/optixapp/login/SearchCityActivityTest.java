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
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/**
 * J18/J19/J33: from the request access screen the user searches a city, the venues near it come from the stand-in,
 * and a venue with terms of its own shows them (the stand-in's page) before the pick is handed on; a signed-in guest
 * with no membership there then asks for access.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchCityActivityTest.HostGeocoder.class)
public class SearchCityActivityTest {

    /** The host's geocoder: it knows one city. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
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
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void venueNearThePickedCityShowsItsTermsThenTheGuestAsksForAccess() throws Exception {
        Store store = VenueServer.start().store();
        Shown.press(RequestAccessActivityTest.requestAccessScreen().findViewById(R.id.cityTextView));
        SearchCityActivity city = Robolectric.buildActivity(SearchCityActivity.class, StandIn.next()).setup().get();
        ((EditText) city.findViewById(R.id.searchEditText)).setText("Porto");
        Await.until(() -> StandIn.shows(city, "Portugal"));   // the suggestion under the typed name
        VenueListTest.clickRow(city.findViewById(R.id.recyclerView), 0);

        SearchVenueActivity search = Robolectric.buildActivity(SearchVenueActivity.class, StandIn.next()).setup().get();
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
    }
}
