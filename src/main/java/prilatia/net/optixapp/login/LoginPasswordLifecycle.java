/*
 * Pairs the login-password screen's View callbacks with the ViewModel requests the activity makes
 * after authentication.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface LoginPasswordLifecycle {
    interface View extends Lifecycle.View {

        /**
         * LoginPasswordActivity treats an empty venues list as a signal to start venue-selector
         * onboarding instead of showing the list.
         */
        void showUserVenueList(List<VenueListItem> venues, String email);
        void nextActivity(OnBoardingAssets onBoardingAssets);
        void showRefreshing(final boolean refreshing, final boolean refreshNotFullscreen);
        /**
         * extra carries additional key-value details that the activity passes straight to the
         * error dialog.
         */
        void showError(final int code, final String error, final String supportId, final HashMap<String, String> extra);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void saveState(final Bundle outState);
        void loadUserVenueList(String email);
        void getUserMemberId(String email);
        void getOnBoardingExtraAssets();
        void prepareAppAssets(boolean refreshNotFullscreen);
    }
}
