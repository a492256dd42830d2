package prilatia.net.optixapp.venue.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueDiskCache;
import prilatia.net.optixapp.Await;

/** J41: the workspace picker lists the override location's workspaces; a tap returns its id, back keeps the original values. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceSelectorActivityTest {

    private Activity caller;

    @Before
    public void signedInWithWorkspacesOnDisk() {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        // signed in the way the login stores it, terms already accepted
        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "token").putInt("auth_memberId", 8).commit();
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, TermsUpdateActivity.CURRENT_TERMS_VERSION);
        // the workspaces as the disk cache keeps them
        List<Resource> workspaces = new Gson().fromJson("[{\"wsId\":31,\"title\":\"Desk A\",\"locationId\":3},"
                + "{\"wsId\":32,\"title\":\"Room B\",\"locationId\":4},{\"wsId\":33,\"title\":\"Desk C\",\"locationId\":3}]",
                new TypeToken<List<Resource>>() { }.getType());
        new VenueDiskCache(app, new DiskCache(app.getCacheDir())).saveWorkspaces(workspaces);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WorkspaceSelectorActivity open(int overrideLocationId, int wsId) throws Exception {
        OptixNavUtils.ReportIssue.attachWorkspaceLocationToIssue(caller, overrideLocationId, wsId);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        WorkspaceSelectorActivity activity = Robolectric.buildActivity(WorkspaceSelectorActivity.class, started).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        Await.until(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void tappedRowGivesItsWorkspaceId() throws Exception {
        WorkspaceSelectorActivity activity = open(3, -1);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Desk C", list.getAdapter().getItem(2));

        list.performItemClick(null, 2, 2);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(33, WorkspaceSelectorActivity.getSelectedWorkspaceId(result));
        assertEquals(3, WorkspaceSelectorActivity.getOverrideLocationId(result));
    }

    @Test
    public void backKeepsTheOriginalValues() throws Exception {
        WorkspaceSelectorActivity activity = open(3, 31);
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getCheckedItemPosition());

        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(31, WorkspaceSelectorActivity.getSelectedWorkspaceId(result));
        assertEquals(3, WorkspaceSelectorActivity.getOverrideLocationId(result));
        assertEquals(WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE, WorkspaceSelectorActivity.getSelectedWorkspaceId(null));
    }
}
