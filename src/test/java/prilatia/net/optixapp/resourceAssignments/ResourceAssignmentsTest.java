/*
 * Opens the assignments list through the navigation helper, waits until two assignments are shown,
 * checks that a third is absent, and presses the Desk 12 row to open its detail. Rows are matched
 * by the texts Shown.texts collects, because the test looks for text anywhere in a row rather than
 * in one title view.
 */
package prilatia.net.optixapp.resourceAssignments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** The member's assignments (their own and their team's) come from the stand-in; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ResourceAssignmentsTest {

    @Test
    public void listShowsTheMembersAssignmentsAndARowOpensItsDetail() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.ResourceAssignments.showResourceAssignments(caller);
        ResourceAssignmentsActivity list = Robolectric.buildActivity(ResourceAssignmentsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Polls until both rows are present, because a single check right after setup could run
        // before the data arrives.
        Await.until(() -> texts(rows).contains("Desk 12") && texts(rows).contains("Office 3"));
        List<String> shown = texts(rows);
        assertTrue(shown.contains("Desk 12") && shown.contains("Office 3"));
        // Locker 5 must not be among the member's rows.
        assertFalse(shown.contains("Locker 5"));

        for (int i = 0; i < rows.getChildCount(); i++) {
            // Scans the laid-out children and presses the one whose texts include Desk 12; the
            // detail is built from the intent that press started.
            if (texts(rows.getChildAt(i)).contains("Desk 12")) Shown.press(rows.getChildAt(i));
        }
        ResourceAssignmentDetailActivity detail = Robolectric.buildActivity(ResourceAssignmentDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail's note text is awaited before the title is checked, because the detail fills
        // after setup.
        Await.until(() -> StandIn.shows(detail, "Weekdays only"));
        assertTrue(StandIn.shows(detail, "Desk 12"));
        assertTrue(StandIn.shows(detail, "Weekdays only"));
    }
}
