package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J17: a user with no venue finds a workspace by city; without the dialog flag Back just leaves. */
@RunWith(RobolectricTestRunner.class)
public class VenueSelectorOnboardingActivityTest {

    @Test
    public void withoutTheFlagBackLeavesAtOnce() {
        VenueSelectorOnboardingActivity activity = Robolectric.buildActivity(VenueSelectorOnboardingActivity.class).setup().get();
        activity.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAVenueTheUserSearchesByCity() {
        VenueSelectorOnboardingActivity activity = Robolectric.buildActivity(VenueSelectorOnboardingActivity.class).setup().get();
        activity.findViewById(R.id.find_workspace_button).performClick();
        // no venue loaded yet (APIVenueService.venue null): the user searches by city
        assertEquals(SearchCityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
