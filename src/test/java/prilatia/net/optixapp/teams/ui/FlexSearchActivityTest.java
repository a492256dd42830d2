package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J22: chip search opened for team specialties returns the current chips as saved_chips; a tapped chip is removed. */
@RunWith(RobolectricTestRunner.class)
public class FlexSearchActivityTest {

    @Test
    public void tappedChipIsRemovedAndSaveReturnsTheRest() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Misc.openFlexSearch(caller, Arrays.asList("Design", "Print", "Web"), FlexSearchActivity.TYPE_TEAM_SPECIALTIES);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(5771, started.requestCode);
        FlexSearchActivity activity = Robolectric.buildActivity(FlexSearchActivity.class, started.intent).setup().get();

        ListView chips = activity.findViewById(R.id.flex_search_chips);
        assertEquals(3, chips.getAdapter().getCount());
        chips.performItemClick(null, 1, 1);

        activity.findViewById(R.id.flex_search_save_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("Design", "Web"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("saved_chips"));
    }
}
