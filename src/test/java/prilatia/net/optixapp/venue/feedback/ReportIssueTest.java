/*
 * Drives the report-an-issue flow from the issue grid through the summary to submission.
 * firstIssuesFirstOptionPicked, which WorkspaceSelectorActivityTest also uses, opens the grid,
 * taps the first issue and picks the first option by touch. The test then submits and checks that
 * the server's Store holds one report with the issue, the option and the signed-in member's user
 * id. It also checks that the screen shows the success toast and finishes.
 */
package prilatia.net.optixapp.venue.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** A member picks an issue and one of its options (a tap: the options answer touches, not clicks) and reports it. */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueTest {

    /** The report screen of the first issue, with its first option picked, as the issue grid opens it. */
    static ReportFeedbackSummaryActivity firstIssuesFirstOptionPicked() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Each later screen is built from the intent taken with StandIn.next after the previous
        // screen started it.
        OptixNavUtils.ReportIssue.selectIssue(caller, -1, -1);
        ReportFeedbackGridActivity grid = Robolectric.buildActivity(ReportFeedbackGridActivity.class, StandIn.next()).setup().get();
        RecyclerView issues = grid.findViewById(R.id.gridView);
        // Issues load asynchronously, so the test waits for the first row.
        Await.until(() -> issues.getChildCount() > 0);
        Shown.press(issues.getChildAt(0));
        ReportFeedbackSummaryActivity summary = Robolectric.buildActivity(ReportFeedbackSummaryActivity.class, StandIn.next()).setup().get();

        View option = summary.findViewById(R.id.option1);
        // Event times are taken from the uptime clock, the time base that MotionEvent uses.
        long now = SystemClock.uptimeMillis();
        option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        option.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return summary;
    }

    @Test
    public void memberReportsAWifiIssue() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        ReportFeedbackSummaryActivity summary = firstIssuesFirstOptionPicked();
        // The submit control is the primaryActionButton inside the submitButton layout.
        Shown.press(summary.findViewById(R.id.submitButton).findViewById(R.id.primaryActionButton));

        List<Map<String, Object>> reports = store.table("issue_reports");
        // The report arrives asynchronously, so the test polls the table.
        Await.until(() -> !reports.isEmpty());
        assertEquals(1, reports.size());
        assertEquals("Wifi", reports.get(0).get("issue"));
        assertEquals("Not working", reports.get(0).get("option"));
        // The user ids are compared with Store.same rather than equals.
        assertTrue(Store.same(reports.get(0).get("user_id"), store.find("users", "email", "member@coworking.example").get("user_id")));
        // Advancing the main looper by 400 ms lets the toast and the finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(summary.getString(R.string.report_issue_success), ShadowToast.getTextOfLatestToast());
        assertTrue(summary.isFinishing());
    }
}
