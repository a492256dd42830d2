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
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J29 address search: opened for a result with its heading; fewer than three letters search nothing. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchActivityTest {

    @Test
    public void opensWithHeading() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showAddressSearch(caller, 5, "Billing address");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        AddressSearchActivity activity = Robolectric.buildActivity(AddressSearchActivity.class, started.intent).setup().get();

        assertEquals("Billing address", activity.getSupportActionBar().getTitle().toString());
        ((EditText) activity.findViewById(R.id.addressSearchEditText)).setText("ab");
        assertEquals(0, ((ListView) activity.findViewById(R.id.addressListView)).getAdapter().getCount());
    }
}
