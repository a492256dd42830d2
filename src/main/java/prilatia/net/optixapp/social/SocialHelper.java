/*
 * Builds a new Facebook, Google or LinkedIn authenticator on each call, bound to the given
 * activity and callback. The helper holds no fields, so every authenticator is independent of the
 * ones handed out before.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * Hands out the social login authenticators for a login screen; kept by the application.
 */
public class SocialHelper {

    public SocialHelper(PrilatiaApplication app) {
    }

    public FacebookAuthenticator facebook(Activity activity, SocialAuthenticator.SocialCallback callback) {
        return new FacebookAuthenticator(activity, callback);
    }

    public GoogleAuthenticator google(Activity activity, SocialAuthenticator.SocialCallback callback) {
        return new GoogleAuthenticator(activity, callback);
    }

    public LinkedinAuthenticator linkedin(Activity activity, SocialAuthenticator.SocialCallback callback) {
        return new LinkedinAuthenticator(activity, callback);
    }
}
