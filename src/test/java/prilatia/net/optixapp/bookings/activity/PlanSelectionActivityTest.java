/*
 * Registers a resource spec with two allowances in the app's booking planner and starts
 * PlanSelectionActivity for it as a result-returning activity. The test checks that a header row
 * ignores taps, while tapping the invoice row finishes with that allowance and its invoice type.
 * The planner is reached through a MultiResourceSelectionActivity that is only injected, never
 * started, so the spec is in place before the activity looks it up by id.
 */
package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.Venue;

/** The spec's plans and invoice options are listed; a tap returns the chosen way to pay. */
@RunWith(RobolectricTestRunner.class)
public class PlanSelectionActivityTest {

    /**
     * Clears the static venue before and after each test so none carries over.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void headersIgnoreTapsAndTheMemberInvoiceIsReturnedWithItsType() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        Application app = RuntimeEnvironment.getApplication();
        // The activity is constructed, not launched; injection alone gives access to the booking
        // repository and its planner.
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(app).inject(probe);
        BookingPlanner planner = probe.getBookingRepository().getPlanner();
        Allowance gold = new Allowance();
        gold.setAllowanceId("a1");
        gold.setName("Gold");
        gold.setType("Member");
        // Built with account id 7 and type Member; the tap on row 3 must return this account id.
        Allowance invoice = new Allowance(7, "Member", "Me");
        // newResourceSpec creates a spec, the editor sets its available allowances, and edit
        // returns the spec id used to start the activity.
        int specId = planner.editor(planner.newResourceSpec(1_000)).edit(e -> {
            e.setAvailableAllowance(Arrays.asList(gold, invoice));
            return Unit.INSTANCE;
        });

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlanSelectionActivity.start(caller, 30, specId, null);
        // start uses startActivityForResult, so the intent is taken from the for-result record.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        PlanSelectionActivity activity = Robolectric.buildActivity(PlanSelectionActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.selectionListView);
        // Waits for the rows, then requires exactly four: the two allowances plus their
        // non-selectable rows.
        Await.until(() -> list.getAdapter().getCount() >= 4);
        assertEquals(4, list.getAdapter().getCount());

        // Row 0 is a header, so pressing it leaves the screen open.
        Shown.press(list, 0);
        assertFalse(activity.isFinishing());
        // Row 3 is the invoice allowance; pressing it sets the result and finishes.
        Shown.press(list, 3);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(7, PlanSelectionActivity.getSelectedPlan(result).getAccountId());
        // The invoice type comes back as its own extra alongside the plan.
        assertEquals(Invoice.Type.INVOICE_TYPE_MEMBER, PlanSelectionActivity.getSelectedInvoiceType(result));
    }
}
