/*
 * Runs a single-choice picker for the workspace attached to an issue report. start passes the
 * current override location and workspace id and opens the screen for a result. onCreate presets a
 * cancelled result that echoes both values, then loads the workspaces and lists them behind a
 * leading no-workspace row. A click returns RESULT_OK with the picked id and the unchanged
 * override location. The caller reads both back through the static getters, which fall back to -1
 * on a missing intent or extra.
 */
package prilatia.net.optixapp.venue.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Lets the user name the workspace an issue is about. The list holds the workspaces of the
 * override location, or of the selected location when there is no override; the first row
 * attaches no workspace.
 */
public class WorkspaceSelectorActivity extends GenericActivity {

    /**
     * Request code of this screen; the caller reads the result in onActivityResult.
     */
    public static final int WORKSPACE_SELECTOR = 4;
    /**
     * No workspace attached.
     */
    public static final int DEFAULT_SELECTED_WORKSPACE = -1;

    /**
     * These are the same keys ReportFeedbackSummaryViewModel.setIssue reads from its starting
     * intent.
     */
    private static final String EXTRA_WORKSPACE_ID = "workspace_id";
    private static final String EXTRA_OVERRIDE_LOCATION_ID = "override_location_id";

    @Inject PrilatiaApplication app;
    @Inject VenueRepository venueRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Workspaces in list order; row i of the list shows workspaces.get(i - 1), since row 0 is the
     * no-workspace row.
     */
    private final List<Resource> workspaces = new ArrayList<>();
    private ListView listView;
    private int overrideLocationId;
    /**
     * The workspace the report already had; its row is checked when the list is built.
     */
    private int selectedWsId;

    public static void start(Activity activity, int overrideLocationId, int wsId) {
        Intent starter = new Intent(activity, WorkspaceSelectorActivity.class);
        starter.putExtra(EXTRA_OVERRIDE_LOCATION_ID, overrideLocationId);
        starter.putExtra(EXTRA_WORKSPACE_ID, wsId);
        activity.startActivityForResult(starter, WORKSPACE_SELECTOR);
    }

    /**
     * The result intent is null when the screen was left without any result.
     */
    public static int getSelectedWorkspaceId(Intent data) {
        if (data == null) {
            return DEFAULT_SELECTED_WORKSPACE;
        }
        return data.getIntExtra(EXTRA_WORKSPACE_ID, DEFAULT_SELECTED_WORKSPACE);
    }

    public static int getOverrideLocationId(Intent data) {
        if (data == null) {
            return -1;
        }
        return data.getIntExtra(EXTRA_OVERRIDE_LOCATION_ID, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workspace_selector);
        // Injection must come before loadWorkspaces, which uses venueRepository and app.
        getAppComponent().inject(this);
        setupDefaultToolbar(R.string.workspace_selector_title);

        // Both extras default to -1 when the screen is started without them.
        overrideLocationId = getIntent().getIntExtra(EXTRA_OVERRIDE_LOCATION_ID, -1);
        selectedWsId = getIntent().getIntExtra(EXTRA_WORKSPACE_ID, DEFAULT_SELECTED_WORKSPACE);

        // Leaving with back keeps the workspace and location the report already had.
        setResult(RESULT_CANCELED, resultIntent(selectedWsId));

        listView = findViewById(R.id.listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: row 0 returns -1, and row 3 returns workspaces.get(2).wsId.
                int wsId = position == 0 ? DEFAULT_SELECTED_WORKSPACE : workspaces.get(position - 1).wsId;
                setResult(RESULT_OK, resultIntent(wsId));
                finish();
            }
        });

        loadWorkspaces();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps callbacks from touching views after destruction.
        disposable.clear();
        super.onDestroy();
    }

    private Intent resultIntent(int wsId) {
        Intent data = new Intent();
        data.putExtra(EXTRA_WORKSPACE_ID, wsId);
        // The override location goes back unchanged, so a pick never moves the report to another
        // location.
        data.putExtra(EXTRA_OVERRIDE_LOCATION_ID, overrideLocationId);
        return data;
    }

    private void loadWorkspaces() {
        showLoadingScreen();
        disposable.add(venueRepository.getWorkspaces(false)
                .subscribeWith(new ResourceSubscriber<List<Resource>>() {
                    @Override
                    public void onNext(List<Resource> resources) {
                        // Each emission replaces the list instead of appending to it, and the
                        // loading screen stays up until onComplete or onError.
                        workspaces.clear();
                        workspaces.addAll(VenueLocation.getLocationWorkspaces(resources,
                                VenueLocation.getSelectedVenueLocation(app), overrideLocationId));
                        showWorkspaces();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoadingScreen(false);
                        showErrorMessage(t, getString(R.string.workspace_selector_load_failed));
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingScreen(false);
                    }
                }));
    }

    private void showWorkspaces() {
        List<String> rows = new ArrayList<>();
        rows.add(getString(R.string.workspace_selector_none));
        // Stays 0, the no-workspace row, when selectedWsId matches no listed workspace. Example:
        // selectedWsId 12 with workspaces [10, 12] checks row 2. With duplicate ids the last match
        // wins.
        int checked = 0;
        for (int i = 0; i < workspaces.size(); i++) {
            Resource resource = workspaces.get(i);
            rows.add(resource.title);
            if (resource.wsId == selectedWsId) {
                checked = i + 1;
            }
        }
        // A new adapter is built on each emission, so the checked row is set again right after
        // setAdapter.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        listView.setItemChecked(checked, true);

        TextView emptyTextView = findViewById(R.id.emptyTextView);
        // The none row stays in the list even while this message shows.
        emptyTextView.setVisibility(workspaces.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
