/*
 * Drives the workspace picker from the report summary. The picker lists the Store's resources at
 * location 1 behind a leading "none" row, and a tap sends the choice back to the summary. A small
 * image picked from the gallery is then attached, and the submitted report carries both the
 * workspace id and a non-empty image.
 */
package prilatia.net.optixapp.venue.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import server.Store;

/** The workspace picker lists the location's workspaces from the stand-in; the report carries the picked one and a photo. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceSelectorActivityTest {

    @Test
    public void reportCarriesThePickedWorkspaceAndAPhoto() throws Exception {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        ReportFeedbackSummaryActivity summary = ReportIssueTest.firstIssuesFirstOptionPicked();

        Shown.press(summary.findViewById(R.id.positionBtn));
        // The intent is kept so that the picker's result can be delivered back under it.
        Intent pick = shadowOf(summary).getNextStartedActivityForResult().intent;
        WorkspaceSelectorActivity selector = Robolectric.buildActivity(WorkspaceSelectorActivity.class, pick).setup().get();
        ListView list = selector.findViewById(R.id.listView);
        Await.until(() -> list.getAdapter() != null);
        List<Map<String, Object>> here = store.where("resources", "location_id", 1);
        assertEquals(here.size() + 1, list.getAdapter().getCount()); // "none" first
        // Row 2 is the second resource because row 0 is the "none" entry.
        assertEquals(here.get(1).get("name"), list.getAdapter().getItem(2));
        Shown.press(list, 2);
        // The test delivers the picker's result code and intent back to the summary itself.
        shadowOf(summary).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        // Both permissions are granted first so that the camera button can go on to its choice
        // dialog.
        shadowOf(summary.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shown.press(summary.findViewById(R.id.cameraBtn));
        // Drained so that the dialog is showing before its list is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        Shown.press(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1); // from the gallery
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(summary).getNextStartedActivityForResult().intent;
        // An 8 by 8 PNG written to the cache directory serves as the picked image.
        File picture = new File(summary.getCacheDir(), "leak.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI comes back as the gallery's RESULT_OK data.
        shadowOf(summary).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        View submit = summary.findViewById(R.id.submitButton).findViewById(R.id.primaryActionButton);
        Await.until(() -> { shadowOf(Looper.getMainLooper()).idle(); return submit.isEnabled(); }); // off while the picture is copied
        Shown.press(submit);
        List<Map<String, Object>> reports = store.table("issue_reports");
        Await.until(() -> !reports.isEmpty());
        // The report's workspace is the resource of the row tapped at index 2.
        assertTrue(Store.same(reports.get(0).get("workspace_id"), here.get(1).get("resource_id")));
        // A positive image_bytes shows that the picture was sent with the report.
        assertTrue(((Number) reports.get(0).get("image_bytes")).intValue() > 0);
    }
}
