/*
 * Holds the state behind a team detail screen and runs its repository calls. It reads the team
 * from the starting intent; fetches detail, members, plans and cards on request; and writes
 * profile edits, specialties, membership and a new logo back through the repositories. The team
 * field is shared by every call and edited in place, so initState or setTeam must run before any
 * method that reads team.organizationId. Each callback checks view for null because results can
 * arrive after onViewDetached, which also clears pending subscriptions. Failures go through
 * ErrorConsumer, and only some of them produce a message.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.TeamMembership;
import prilatia.net.optixapp.utilities.Lifecycle;

public class TeamOverviewDetailViewModel implements TeamOverviewDetailLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final TeamRepository teamRepository;
    private final PaymentRepository paymentRepository;

    private TeamOverviewDetailLifecycle.View view;
    /**
     * Cleared rather than disposed on detach, so the same container still accepts subscriptions
     * after a view attaches again.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private Organization team;
    /**
     * Null until getTeamMember succeeds; getMembers returns null before then.
     */
    private ArrayList<User> members;

    public TeamOverviewDetailViewModel(PrilatiaApplication app, TeamRepository teamRepository, PaymentRepository paymentRepository) {
        this.app = app;
        this.teamRepository = teamRepository;
        this.paymentRepository = paymentRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View callback) {
        view = (TeamOverviewDetailLifecycle.View) callback;
    }

    @Override
    public void onViewDetached() {
        disposable.clear();
        view = null;
    }

    @Override
    public void initState(Intent intent) {
        // Reads the Parcelable stored under the key "team"; a missing extra leaves team null.
        team = intent.getParcelableExtra("team");
    }

    @Override
    public void getTeamDetail() {
        disposable.add(teamRepository.getTeamDetail(team.organizationId)
                .subscribe(new Consumer<Organization>() {
                    @Override
                    public void accept(Organization detail) {
                        // Only the directory-listing flag is taken from the fetched detail; the
                        // rest of that Organization is not copied into team.
                        showRefreshing(false, false);
                        if (view != null) view.setPrivacyDetails(new TeamMembership(detail.listOnDirectory));
                    }
                }, new ErrorConsumer(false)));
    }

    @Override
    public void getTeamMember() {
        disposable.add(teamRepository.getTeamMember(team.organizationId)
                .subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(List<User> users) {
                        members = new ArrayList<>(users);
                        showRefreshing(false, false);
                        // Keeps the cached team's count in step with the fetched list. For
                        // example, 4 users set memberSize to 4 whatever it was before.
                        team.memberSize = members.size();
                        if (view != null) view.setUserList();
                    }
                }, new ErrorConsumer(false)));
    }

    @Override
    public void deleteTeam() {
        // Actions the user starts, such as delete and save, use ErrorConsumer(true) and show
        // failures. Background loads use false, which only ends progress.
        showRefreshing(true, false);
        disposable.add(teamRepository.deleteTeam(team.organizationId)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleted) {
                        showRefreshing(false, false);
                        if (view != null) view.teamDeleted();
                    }
                }, new ErrorConsumer(true)));
    }

    @Override
    public void setTeam(Organization team) {
        this.team = team;
    }

    @Override
    public void getTeamPlans() {
        disposable.add(teamRepository.getTeamPlans(team.organizationId)
                .subscribe(new Consumer<List<MemberPlan>>() {
                    @Override
                    public void accept(List<MemberPlan> plans) {
                        showRefreshing(false, false);
                        if (view != null) view.setTeamPlans(new ArrayList<>(plans));
                    }
                }, new ErrorConsumer(false)));
    }

    @Override
    public void updateSpecialty(ArrayList<String> specialties) {
        // The list is stored by reference and saved at once. The view redraws from team before the
        // save finishes, so the edit stays on screen even if the save later fails.
        team.specialties = specialties;
        saveTeam();
        if (view != null) view.buildFieldFlexLayout(team);
    }

    @Override
    public void updateProfileDetail(String profileInfo, int caseState) {
        // caseState picks the field to change using the activity's constants. Any other value
        // returns before saving, so nothing is sent and the view is not told.
        switch (caseState) {
            case TeamOverviewDetailActivity.CHANGE_TEAM_NAME:
                team.name = profileInfo;
                break;
            case TeamOverviewDetailActivity.CHANGE_TEAM_WEBSITE:
                team.website = profileInfo;
                break;
            case TeamOverviewDetailActivity.CHANGE_TEAM_TWITTER:
                team.twitter = profileInfo;
                break;
            case TeamOverviewDetailActivity.CHANGE_TEAM_ABOUT:
                team.profile = profileInfo;
                break;
            case TeamOverviewDetailActivity.CHANGE_TEAM_INDUSTRY:
                team.industry = profileInfo;
                break;
            case TeamOverviewDetailActivity.CHANGE_TEAM_HEADQUARTER:
                team.headquarter = profileInfo;
                break;
            default:
                return;
        }
        // team is already changed before the request, so the in-memory value keeps the edit even
        // when the save fails.
        saveTeam();
        if (view != null) view.updateTeamDetails();
    }

    /**
     * Sends the whole team, not just the changed field, and shows progress with isLogoImage false
     * until a result arrives.
     */
    private void saveTeam() {
        showRefreshing(true, false);
        disposable.add(teamRepository.updateTeam(team)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) {
                        showRefreshing(false, false);
                    }
                }, new ErrorConsumer(true)));
    }

    @Override
    public void updateTeamMembership(boolean isMembershipEnabled) {
        // The success value is ignored and no progress is shown, yet a failure is still reported
        // to the user.
        disposable.add(teamRepository.updateTeamMembership(team.organizationId, isMembershipEnabled)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean updated) {
                    }
                }, new ErrorConsumer(true)));
    }

    /** Shows the team's default card, or none when it has no default. */
    @Override
    public void getCardsForOrganization() {
        disposable.add(paymentRepository.getCardsWithTeamInfo(team)
                .subscribe(new Consumer<TeamPaymentMethod>() {
                    @Override
                    public void accept(TeamPaymentMethod teamPaymentMethod) {
                        PaymentMethod defaultCard = null;
                        // If several cards are flagged as default, the last one in the list wins.
                        for (PaymentMethod card : teamPaymentMethod.getCards()) {
                            if (card.defaultCard) defaultCard = card;
                        }
                        if (view != null) view.setPaymentMethod(defaultCard);
                    }
                }, new ErrorConsumer(false)));
    }

    @Override
    public void setTeamLogo(Uri fileUri) {
        // Decodes the file at full size from the Uri's path. A path that does not decode to an
        // image gives null, and the method returns with no request and no progress shown.
        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath());
        if (bitmap == null) return;
        // Progress is flagged as belonging to the logo. Success stores the returned logo and ends
        // that progress; a failure ends progress through ErrorConsumer with isLogoImage false.
        showRefreshing(true, true);
        disposable.add(teamRepository.setTeamLogo(team.organizationId, bitmap)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String logo) {
                        team.logo = logo;
                        showRefreshing(false, true);
                    }
                }, new ErrorConsumer(true)));
    }

    @Override
    public Organization getTeam() {
        return team;
    }

    @Override
    public ArrayList<User> getMembers() {
        return members;
    }

    /**
     * Every progress change passes through here, so a detached view is simply skipped.
     */
    private void showRefreshing(boolean refreshing, boolean isLogoImage) {
        if (view != null) view.showRefreshing(refreshing, isLogoImage);
    }

    /** Ends any progress shown; a failure the user started is reported to them. */
    private final class ErrorConsumer implements Consumer<Throwable> {
        /**
         * True for actions the user started. When false, a failure still ends progress but shows
         * no message.
         */
        private final boolean report;

        ErrorConsumer(boolean report) {
            this.report = report;
        }

        @Override
        public void accept(Throwable t) {
            showRefreshing(false, false);
            // Progress is ended before this check, so even an unreported failure clears the
            // spinner.
            if (view == null || !report) return;
            if (t instanceof ApiRequestException) {
                ApiRequestException e = (ApiRequestException) t;
                view.showError(e.code, e.message, e.detail);
            } else {
                // Any throwable other than ApiRequestException is shown with code 999, the title
                // "Network error" and the throwable's message, which may be null.
                view.showError(999, "Network error", t.getMessage());
            }
        }
    }
}
