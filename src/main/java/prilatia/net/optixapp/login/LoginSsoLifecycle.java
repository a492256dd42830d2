/*
 * Contract between the SSO login screen and its view model: the view model prepares and fetches
 * onboarding assets, and the view reports navigation, loading state and errors back through its
 * callbacks.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface LoginSsoLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {

        void saveState(final Bundle outState);

        void prepareAppAssets();

        void getOnBoardingExtraAssets();
    }

    interface View extends Lifecycle.View {

        void nextActivity(OnBoardingAssets assets);

        void showRefreshing(final boolean show, final boolean withAnimation);

        void showError(final int errorCode, final String errorMessage, final String errorDetails);
    }
}
