/*
 * Declares the contract between the team detail screen's view model and its view. The view model
 * is started from an Intent and then loads and edits one team's data, and the view receives the
 * results through the callbacks in View.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.TeamMembership;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface TeamOverviewDetailLifecycle {

    /**
     * Calls that fetch or change the current team's detail, members, plans, specialties, profile,
     * membership, cards and logo. getTeam and getMembers return the team and member list this view
     * model holds.
     */
    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);
        void getTeamDetail();
        void getTeamMember();
        void deleteTeam();
        void setTeam(final Organization team);
        void getTeamPlans();
        void updateSpecialty(final ArrayList<String> specialties);
        void updateProfileDetail(final String profileInfo, final int caseState);
        void updateTeamMembership(final boolean isMembershipEnabled);
        void getCardsForOrganization();
        void setTeamLogo(final Uri fileUri);
        Organization getTeam();
        ArrayList<User> getMembers();
    }

    /**
     * Results sent back to the screen: loading state, errors with a code, description and server
     * message, and new team, plan, privacy, payment-method and member data.
     */
    interface View extends Lifecycle.View {
        void buildFieldFlexLayout(final Organization team);
        void showRefreshing(final boolean isRefreshing, final boolean isLogoImage);
        void showError(final int code, final String description, final String serverMessage);
        void updateTeamDetails();
        void teamDeleted();
        void setTeamPlans(final ArrayList<MemberPlan> plans);
        void setPrivacyDetails(final TeamMembership membership);
        void setPaymentMethod(final PaymentMethod paymentMethod);
        void setUserList();
    }
}
