/*
 * Declares the contract between the venue selector screen and its view model. The View side
 * receives venue lists, spinner state, errors, onboarding assets and the next screen to open. The
 * ViewModel side takes user actions such as logging in, loading, searching and opening a venue.
 * Both sides extend the shared Lifecycle contracts.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;

import java.util.List;

import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface VenueSelectorLifecycle {

    interface View extends Lifecycle.View {

        void showRefreshing(boolean showSpinner);
        void showFullRefreshing(boolean showSpinner, boolean getNewVenues);
        void showVenues(List<VenueListItem> venueListItem);
        void showNextActivity(LoginUserStatus loginUserStatus);
        void showOnBoardingResult(OnBoardingAssets extraAssets);

        void showError(final int errorType, final String errorTitle, final String errorMessage);
    }

    interface ViewModel extends Lifecycle.ViewModel {

        void initState(final Intent intent);
        void loginWithSocial();
        void loadVenues();
        void loadVenueNetwork(boolean showSpinner);
        boolean isLoadingFullVenue();
        void searchVenues();
        void openNextActivity(int insideVenueID);
        void getOnBoardingExtraAssets();
    }
}
