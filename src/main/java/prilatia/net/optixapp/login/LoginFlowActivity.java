package prilatia.net.optixapp.login;

import androidx.annotation.Nullable;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/**
 * Base of the screens that find out who is signing in (by email, social account or after picking
 * a venue) and then send the user on to the right next step.
 */
public abstract class LoginFlowActivity extends LoginBaseActivity {

    /**
     * Picks the next step from what the server knows about the email: a signed-in member of the
     * picked venue goes on with that venue's assets, any other signed-in person asks that venue for
     * access; a social sign-in of a known account logs in
     * with the social account; an unknown email starts the new-member path; an invited member who
     * never set a password completes the registration; anybody else enters the password.
     */
    protected void showNextLoginFlow(LoginUserStatus status, String email, @Nullable SocialLoginUserInfo socialInfo,
                                     boolean isLoggedIn, boolean fromVenueSelection) {
        // Checked before anything else, so a signed-in user never reaches the email, password or
        // sign-up screens.
        if (isLoggedIn && status.isMember()) {
            getOnBoardingExtraAssets();
            return;
        }

        // Signed in, but not a member of the picked venue.
        if (isLoggedIn) {
            OptixNavUtils.Login.showRequestAccessPage(this, email);
            return;
        }

        // Comes before the empty-email check, so a known social account logs in even when no email
        // was given.
        if (socialInfo != null && status.getUser() != null) {
            loginWithSocial();
            return;
        }

        if (email == null || email.isEmpty()) {
            // nothing to go on with: the email has to be entered first
            OptixNavUtils.Login.showEmailInputPage(this);
            return;
        }

        User user = status.getUser();
        if (user == null) {
            // After a venue selection the sign-up screen opens at once, with only the email filled
            // in.
            if (fromVenueSelection) {
                OptixNavUtils.Login.showLoginOnboardingPage(this, new User(email));
            } else {
                openNewMemberBottomFragment();
            }
            return;
        }

        if (status.isInvited()) {
            if (fromVenueSelection) {
                // The server's user is passed on, so the sign-up screen gets the invited account
                // rather than a new one.
                OptixNavUtils.Login.showLoginOnboardingPage(this, user);
            } else {
                openNewMemberInvitedBottomFragment();
            }
            return;
        }

        OptixNavUtils.Login.showPasswordInputPage(this, email);
    }

    /**
     * Logs in with the social account the user has just signed in with.
     */
    public abstract void loginWithSocial();

    /**
     * Loads what the app needs after login (onboarding assets) for the selected venue.
     */
    public abstract void getOnBoardingExtraAssets();

    /**
     * Offers an unknown email the ways to become a member. Only the email screen has this sheet;
     * after a venue selection the sign-up starts directly.
     */
    public void openNewMemberBottomFragment() {
    }

    /**
     * Tells an invited member to finish the registration. Only the email screen has this sheet;
     * after a venue selection the registration starts directly.
     */
    public void openNewMemberInvitedBottomFragment() {
    }
}
