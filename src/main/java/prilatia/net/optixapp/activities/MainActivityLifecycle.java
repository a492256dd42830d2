/*
 * Declares the two sides of the main screen's contract: View lists what the screen can be told to
 * show or where to go next, and ViewModel lists the requests it can make, from a health check to
 * loading venues and onboarding assets. Both extend the shared Lifecycle interfaces.
 */
package prilatia.net.optixapp.activities;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import prilatia.net.optixapp.dataModels.MobileAppCheckInfo;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.user.model.AlertWebview;
import prilatia.net.optixapp.utilities.Lifecycle;

interface MainActivityLifecycle {
    interface View extends Lifecycle.View {
        void showToast(final String message);

        void showRefreshing(final boolean refreshing, final boolean embedded);

        /**
         * alertWebview may be null, so implementations must be able to show the update prompt
         * without it.
         */
        void showUpdateRequired(final @Nullable AlertWebview alertWebview);

        void showError(final int errorType, final String title,
                       final String message, final HashMap<String, String> credentials);

        void secondStep();

        void nextActivity(OnBoardingAssets onBoardingAssets);

        void continueToApp(final UserDetail userDetail);

        /**
         * Returns whether the activity is resumed, letting a caller check that state before acting
         * on the screen.
         */
        boolean checkIfActivityResumed();

        void showMobileAppCheckInfoScreen(MobileAppCheckInfo mobileAppCheckInfo);

        void showUserVenueList(List<VenueListItem> venueList, String accessToken);

        void showOrganizationSelection();
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void healthCheck();
        void loadUserVenueList(final String userId);
        void getOnBoardingExtraAssets();
        void getStarted();
        void getVenueInfo();
        void getPublicDetail(final int venueId);
    }
}
