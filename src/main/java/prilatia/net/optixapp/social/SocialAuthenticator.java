/*
 * Base for the social sign-in classes: subclasses start a provider login from the given activity
 * and store the user info they obtain in retrievedUserInfo. They report success or failure through
 * loggedIn and logInFailed, which forward to the callback passed in.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

public class SocialAuthenticator {

    protected final Activity activity;
    private final CompositeDisposable disposable;
    private final SocialCallback callback;
    protected SocialLoginUserInfo retrievedUserInfo;
    protected APIUserService userService;

    SocialAuthenticator(final Activity activity, SocialCallback callback) {
        this.activity = activity;
        this.disposable = new CompositeDisposable();
        this.callback = callback;
    }

    void loggedIn(final SocialLoginUserInfo userInfo) {
        callback.LoggedIn(userInfo);
    }

    void logInFailed(final String message) {
        callback.LogInFailed(message);
    }

    /**
     * LoggedIn carries the provider's user info, and LogInFailed carries a message for the user.
     */
    public interface SocialCallback {
        void LoggedIn(final SocialLoginUserInfo userInfo);

        void LogInFailed(String message);
    }
}
