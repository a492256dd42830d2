/*
 * Loads the user's organizations and shows them in a TeamOverviewFragment placed in the overview
 * container. onCreate injects dependencies and sets the layout and toolbar, then calls loadTeams
 * only on a fresh start. loadTeams shows a loading screen and subscribes to the repository.
 * Success and failure both hide the loading screen and pass showTeams a list, an empty one on
 * failure, so a finished request leads to a fragment unless the activity is finishing. onDestroy
 * clears the pending subscription.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;

/**
 * The user's teams: loads them, then hands them to TeamOverviewFragment.
 */
public class TeamOverviewActivity extends GenericActivity {

    @Inject
    TeamRepository teamRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();

    public static Intent getStartingIntent(Context context) {
        return new Intent(context, TeamOverviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.activity_team_overview);
        setupDefaultToolbar(R.string.TeamOverview_title);
        // Skipped when state is restored, because the fragment manager brings back the fragment
        // committed earlier, together with its arguments.
        if (savedInstanceState == null) loadTeams();
    }

    private void loadTeams() {
        showLoadingScreen();
        disposable.add(teamRepository.getUserOrganizations(false)
                .subscribe(new Consumer<List<Organization>>() {
                    @Override
                    public void accept(List<Organization> organizations) {
                        hideLoadingScreen(false);
                        // Copied into an ArrayList because showTeams and
                        // TeamOverviewFragment.newInstance take that type.
                        showTeams(new ArrayList<>(organizations));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        hideLoadingScreen(false);
                        showErrorMessage(t, getString(R.string.TeamOverview_load_failed));
                        showTeams(new ArrayList<Organization>());
                    }
                }));
    }

    private void showTeams(ArrayList<Organization> organizations) {
        // Stops a result that arrives after finish() from adding a fragment to a closing activity.
        if (isFinishing()) return;
        // The result can arrive after state is saved, when a plain commit would throw
        // IllegalStateException; commitAllowingStateLoss lets the transaction be lost instead.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.team_overview_container, TeamOverviewFragment.newInstance(organizations))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }
}
