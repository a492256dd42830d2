/*
 * Sets out the contract between the email login screen and its view model. The view model gathers
 * membership, venue, onboarding and social login data, then reports progress, results and errors
 * back through the view's callbacks.
 */
package prilatia.net.optixapp.login;

import java.util.List;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface LoginEmailLifecycle {
    /**
     * Callbacks the view model uses to drive the screen: loading indicators, navigation to the
     * next step, venue lists, onboarding assets and errors.
     */
    interface View extends Lifecycle.View {
        void showFullRefreshing(boolean isRefreshing, boolean hide);

        void showRefreshing(boolean isRefreshing);

        void showPasswordInputPage(String email);

        void showNextActivity(LoginUserStatus loginUserType);

        void openNewMemberBottomFragment();

        void openNewUserCreate(User user);

        void loadVenueList(List<VenueListItem> venueListItems, String venueTitleList);

        void showOnBoardingResult(OnBoardingAssets assets);

        /**
         * Receives a numeric code together with a message and a detail text for the failure being
         * reported.
         */
        void showError(final int code, final String message, final String detail);
    }

    /**
     * Operations the screen starts. It also holds the email and social user info entered across
     * steps, through the paired setters and getters.
     */
    interface ViewModel extends Lifecycle.ViewModel {
        void checkMembership();

        void loadUserVenueList(String phoneNumber);

        void getOnBoardingExtraAssets();

        void openNextActivity(int activityType);

        void setSocialUserInfo(SocialLoginUserInfo socialLoginUserInfo);

        SocialLoginUserInfo getSocialUserInfo();

        void setEmail(String email);

        String getEmail();

        boolean isLoadingFullVenue();

        void getNewUserInfoContainer();

        void loginWithSocial();
    }
}
