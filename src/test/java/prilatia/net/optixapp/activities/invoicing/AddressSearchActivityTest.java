/*
 * Drives the address search through the app's navigation helper, using the HostGeocoder shadow
 * from SearchCityActivityTest. That shadow knows one place and throws on the main thread, so a
 * match only appears if the lookup really runs in the background. The test checks the heading and
 * the minimum length, then checks the returned line.
 */
package prilatia.net.optixapp.activities.invoicing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.login.SearchCityActivityTest;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** Address search: opened for a result with its heading; fewer than three letters search nothing; a found address is handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchCityActivityTest.HostGeocoder.class)
public class AddressSearchActivityTest {

    @Test
    public void opensWithHeading() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 5 must come back unchanged on the started intent, and that intent builds
        // the screen so the heading extra reaches it.
        OptixNavUtils.Payments.showAddressSearch(caller, 5, "Billing address");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        AddressSearchActivity activity = Robolectric.buildActivity(AddressSearchActivity.class, started.intent).setup().get();

        assertEquals("Billing address", activity.getSupportActionBar().getTitle().toString());
        ((EditText) activity.findViewById(R.id.addressSearchEditText)).setText("ab");
        ListView list = activity.findViewById(R.id.addressListView);
        // Two letters are below the three-character threshold, so no lookup starts and the adapter
        // stays empty.
        assertEquals(0, list.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.addressSearchEditText)).setText("Porto");
        // The lookup result arrives later on the main thread, so the test polls until the single
        // match is listed.
        Await.until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        Shown.press(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The shadow's two address lines joined with ", ", the form the activity builds for each
        // row.
        assertEquals("Rua das Flores 1, Porto", shadowOf(activity).getResultIntent().getStringExtra(AddressSearchActivity.EXTRA_ADDRESS));
    }
}
