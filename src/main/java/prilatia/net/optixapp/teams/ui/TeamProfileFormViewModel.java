/*
 * Keeps the team read from the starting intent and writes the user's edits to it through the team
 * repository. setTeamLogo and updateProfileDetail both read or change team, so initState must run
 * first. Results reach the screen only while a view is attached. Detaching drops the view but
 * leaves subscriptions running, so late results are ignored rather than stopped.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Fills in the profile of a team just created: its logo is sent as soon as it is picked, the rest on done.
 */
public class TeamProfileFormViewModel implements TeamProfileFormLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final TeamRepository teamRepository;
    private final CompositeDisposable disposable = new CompositeDisposable();

    private TeamProfileFormLifecycle.View view;
    private Organization team;

    public TeamProfileFormViewModel(PrilatiaApplication app, TeamRepository teamRepository) {
        this.app = app;
        this.teamRepository = teamRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View callback) {
        view = (TeamProfileFormLifecycle.View) callback;
    }

    @Override
    public void onViewDetached() {
        view = null;
    }

    @Override
    public void initState(Intent intent) {
        team = intent.getParcelableExtra("team");
    }

    @Override
    public Organization getTeam() {
        return team;
    }

    @Override
    public void setTeamLogo(Uri fileUri) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath());
        // An unreadable file ends the call with no request and no error shown.
        if (bitmap == null) return;
        // No progress is shown for the upload; only a failure reaches the screen.
        disposable.add(teamRepository.setTeamLogo(team.organizationId, bitmap)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String logo) {
                        // Stored on team, so a later updateProfileDetail sends the team with this
                        // logo value.
                        team.logo = logo;
                    }
                }, new ErrorConsumer()));
    }

    /** Saves the profile; the screen moves on when the loading screen's animation ends. */
    @Override
    public void updateProfileDetail(ArrayList<String> specialties, String industry, String website, String twitter, String about, String city) {
        // Fields are overwritten before the save, so a failed save still leaves them in the local
        // team.
        team.specialties = specialties;
        team.industry = industry;
        team.website = website;
        team.twitter = twitter;
        team.profile = about;
        team.headquarter = city;
        // Progress starts with animation false. Success ends it with animation true, the only
        // place that value is used; a failure ends it with false.
        if (view != null) view.showRefreshing(true, false);
        disposable.add(teamRepository.updateTeam(team)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) {
                        if (view != null) view.showRefreshing(false, true);
                    }
                }, new ErrorConsumer()));
    }

    private final class ErrorConsumer implements Consumer<Throwable> {
        @Override
        public void accept(Throwable t) {
            // With no view attached nothing happens, so a failure while detached is dropped
            // without ending progress.
            if (view == null) return;
            view.showRefreshing(false, false);
            if (t instanceof ApiRequestException) {
                ApiRequestException e = (ApiRequestException) t;
                view.showError(e.code, e.message, e.detail);
            } else {
                view.showError(999, "Network error", t.getMessage());
            }
        }
    }
}
