package prilatia.net.optixapp.venue.venueLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueDiskCache;
import prilatia.net.optixapp.Await;

/** J42, J43: the location profile and the location chooser, with the venue's locations in the app's disk cache. */
@RunWith(RobolectricTestRunner.class)
public class VenueLocationScreensTest {

    private static final String HOURS = "\"hours\":[{\"weekday\":1,\"day\":\"Monday\",\"open\":1,\"open_time\":\"9:00 AM\",\"close_time\":\"5:00 PM\"}]";

    private Activity caller;

    @Before
    public void locationsAsTheServerSentThem() {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        List<VenueLocation> locations = new NetworkModule().providesGson().fromJson("["
                + "{\"location_id\":11,\"venue_id\":3,\"name\":\"Harbour\",\"description\":\"By the sea\",\"timezone\":\"Europe/Oslo\"," + HOURS + "},"
                + "{\"location_id\":12,\"venue_id\":3,\"name\":\"Hill\",\"timezone\":\"Europe/Oslo\"," + HOURS + "},"
                + "{\"location_id\":21,\"venue_id\":4,\"name\":\"Elsewhere\",\"timezone\":\"Europe/Oslo\"," + HOURS + "}]",
                new TypeToken<List<VenueLocation>>() { }.getType());
        new VenueDiskCache(app, new DiskCache(app.getCacheDir())).saveVenueLocations(locations);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void forgetLocations() {
        APIVenueService.venueLocations = null;
    }

    @Test
    public void profileShowsTheLocationOrClosesForAnUnknownOne() throws Exception {
        OptixNavUtils.Venue.showVenueLocationProfile(caller, 11);
        final VenueLocationProfileActivity activity = Robolectric.buildActivity(VenueLocationProfileActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        final TextView name = activity.findViewById(R.id.nameTextView);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Harbour", name.getText().toString());
        assertEquals("By the sea", ((TextView) activity.findViewById(R.id.descriptionTextView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.emailTextView).getVisibility());

        OptixNavUtils.Venue.showVenueLocationProfile(caller, 99);
        final VenueLocationProfileActivity unknown = Robolectric.buildActivity(VenueLocationProfileActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(unknown::isFinishing);
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void chooserListsTheVenuesLocationsAndStoresTheTappedOne() throws Exception {
        OptixNavUtils.Venue.showVenueLocationMapSelection(caller, 50, "3");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        final VenueLocationSelectionActivity activity = Robolectric.buildActivity(VenueLocationSelectionActivity.class,
                started.intent).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, PersistenceUtil.getSelectedVenueLocationId(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(12, shadowOf(activity).getResultIntent().getIntExtra("venue_location_id", -1));
        assertTrue(activity.isFinishing());
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        Await.until(done);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
