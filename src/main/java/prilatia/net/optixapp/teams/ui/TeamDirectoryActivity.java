/*
 * Shows the directory of teams as a list of names and opens a team's profile page when its row is
 * tapped. onCreate injects dependencies, builds an empty adapter and list, and subscribes to the
 * repository's team directory stream. Each emitted list replaces both the teams field and the
 * adapter rows, so a clicked position maps to the matching Organization. onDestroy clears the
 * CompositeDisposable so no callback runs after the activity is gone.
 */
package prilatia.net.optixapp.teams.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/**
 * The venue's team directory: each listed team opens its public profile.
 */
public class TeamDirectoryActivity extends GenericActivity {

    @Inject
    TeamRepository teamRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Kept parallel to the adapter: entry i is the Organization whose name fills row i, and the
     * click handler relies on this.
     */
    private final List<Organization> teams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before teamRepository is used, since that field stays null until the app
        // component injects it.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_team_directory);
        setupDefaultToolbar(R.string.TeamDirectory_title);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.team_directory_list);
        // The empty view appears whenever the adapter has no rows, such as after an empty
        // directory or a failed load.
        listView.setEmptyView(findViewById(R.id.team_directory_empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OptixNavUtils.Organizations.showTeamProfilePage(TeamDirectoryActivity.this, teams.get(position).organizationId);
            }
        });

        showLoadingScreen();
        disposable.add(teamRepository.getTeamDirectory().subscribe(new Consumer<List<Organization>>() {
            @Override
            public void accept(List<Organization> organizations) {
                hideLoadingScreen(false);
                // Both lists are cleared before filling, so a second emission replaces the rows
                // rather than appending. For example, emitting 3 teams and then 2 leaves 2 rows.
                teams.clear();
                teams.addAll(organizations);
                adapter.clear();
                for (Organization team : organizations) adapter.add(team.name);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                hideLoadingScreen(false);
                showErrorMessage(t, getString(R.string.TeamDirectory_load_failed));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }
}
