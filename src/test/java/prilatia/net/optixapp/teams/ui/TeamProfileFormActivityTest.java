package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/** J18: the new team's profile form takes the chips chosen in the chip search; done moves on only after the save. */
@RunWith(RobolectricTestRunner.class)
public class TeamProfileFormActivityTest {

    @Test
    public void chipSearchResultReplacesChipsAndDoneWaitsForTheSave() throws Exception {
        Organization team = new Organization(new JSONObject("{\"organization_id\":7,\"name\":\"Acme\",\"admin\":\"1\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showProfileInputPage(caller, team);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(TeamProfileFormActivity.TEAM_PROFILE_INPUT_ACTIVITY, started.requestCode);
        TeamProfileFormActivity activity = Robolectric.buildActivity(TeamProfileFormActivity.class, started.intent).setup().get();
        // started activities are recorded in one list: take this start out of it
        assertEquals(TeamProfileFormActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        Intent chips = new Intent().putStringArrayListExtra("saved_chips", new ArrayList<>(Arrays.asList("Design", "Print")));
        activity.onActivityResult(5771, Activity.RESULT_OK, chips);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flexboxLayout)).getChildCount());

        // done saves first; the screen moves on only once the save answers
        ((DoneButtonLayout) activity.findViewById(R.id.done_button)).performPrimaryClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
