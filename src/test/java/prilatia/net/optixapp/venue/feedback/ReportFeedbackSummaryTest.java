/*
 * Checks the issue report summary screen and its view model. Started through specifyReportedIssue,
 * the screen shows the issue's title, and its workspace button opens the picker with the workspace
 * and location it was given. The view model is then driven directly with a recording Screen. Notes
 * are trimmed, the workspace and override location come from attachWorkspace(31, 5), and each
 * attachment kind reaches the screen as a detached-then-added pair.
 */
package prilatia.net.optixapp.venue.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** Report an issue: the summary keeps the booking's location and workspace, attachments follow their rules. */
@RunWith(RobolectricTestRunner.class)
public class ReportFeedbackSummaryTest {

    /** Records what the view model tells its screen. */
    private static class Screen implements ReportFeedbackLifecycle.View {
        /**
         * Each entry is the method name followed by the attachment's string form, in call order.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void showAttachmentFailed(ReportFeedbackLifecycle.Attachment a) { calls.add("failed " + a); }
        @Override public void showAttachmentAdded(ReportFeedbackLifecycle.Attachment a) { calls.add("added " + a); }
        @Override public void detachAttachment(ReportFeedbackLifecycle.Attachment a) { calls.add("detached " + a); }
        /**
         * Only the first flag is recorded.
         */
        @Override public void setRefreshing(boolean refreshing, boolean moderate, boolean cancel) { calls.add("refreshing " + refreshing); }
        @Override public void showIssueSuccessfullyReported() { calls.add("reported"); }
        @Override public void showIssueReportFailed() { calls.add("report failed"); }
    }

    /**
     * Builds the view model the way its activity would, from the application and its venue
     * repository, and feeds the value 1 and the given location and workspace through the
     * activity's starting intent.
     */
    private ReportFeedbackSummaryViewModel viewModel(Screen screen, int overrideLocationId, int wsId) {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        ReportFeedbackSummaryViewModel viewModel = new ReportFeedbackSummaryViewModel(app,
                PrilatiaApplication.appComponent(app).venueRepository());
        viewModel.setIssue(ReportFeedbackSummaryActivity.getStartingIntent(app, 1, overrideLocationId, wsId));
        viewModel.onViewAttached(screen);
        return viewModel;
    }

    @Test
    public void summaryKeepsLocationAndWorkspaceForTheWorkspacePicker() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The summary is opened as the issue flow opens it, using the intent it starts for result.
        OptixNavUtils.ReportIssue.specifyReportedIssue(caller, 1, 3, 42, 9);
        ReportFeedbackSummaryActivity activity = Robolectric.buildActivity(ReportFeedbackSummaryActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The title is the summary label formatted with "Printer", the issue these arguments
        // select.
        assertEquals(activity.getString(R.string.report_issue_summary_label, "Printer"),
                ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString());

        // the attachment buttons show once an option is tapped (a touch: the options take no click); the workspace one is this
        View option = activity.findViewById(R.id.option1);
        // A touch down followed 50 ms later by a touch up at the same point makes the tap.
        option.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        option.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Shown.press(activity.findViewById(R.id.positionBtn));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkspaceSelectorActivity.WORKSPACE_SELECTOR, picker.requestCode);
        // The picker receives the 42 and the 3 passed to specifyReportedIssue as its selected
        // workspace and override location.
        assertEquals(42, WorkspaceSelectorActivity.getSelectedWorkspaceId(picker.intent));
        assertEquals(3, WorkspaceSelectorActivity.getOverrideLocationId(picker.intent));
    }

    @Test
    public void attachmentsFollowTheirRules() {
        Screen screen = new Screen();
        ReportFeedbackSummaryViewModel viewModel = viewModel(screen, -1, -1);

        // A blank note comes first, before a padded one.
        viewModel.attachNote("   ");
        viewModel.attachNote(" Loud fan ");
        // Workspace 0 is attached first, then workspace 31, both with location 5.
        viewModel.attachWorkspace(0, 5);
        viewModel.attachWorkspace(31, 5);
        viewModel.onAttachmentActionCancelled();
        viewModel.attachPicture(new File("issue.jpg"));
        viewModel.onAttachmentActionCancelled();

        // Seven actions produce exactly these six calls, one detached-then-added pair per kind, in
        // the order the kinds were first attached.
        assertEquals(Arrays.asList("detached NOTE", "added NOTE", "detached WORKSPACE", "added WORKSPACE",
                "detached PICTURE", "added PICTURE"), screen.calls);
        // The kept note is trimmed of its surrounding spaces.
        assertEquals("Loud fan", viewModel.getNoteAttachment());
        assertEquals(31, viewModel.getWorkspaceAttachment());
        // The override location comes from the second argument of attachWorkspace.
        assertEquals(5, viewModel.getOverrideLocationId());
    }
}
