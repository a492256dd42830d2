package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J21: the team directory, opened as the app opens it, reports a failed load and shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class TeamDirectoryActivityTest {

    @Test
    public void failedLoadIsReportedAndListStaysEmpty() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamDirectoryList(caller);
        TeamDirectoryActivity activity = Robolectric.buildActivity(TeamDirectoryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().visible().get();

        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.team_directory_empty).getVisibility());
    }
}
