/*
 * Starts LinkedIn sign-in in OAuthLoginWebviewActivity and turns the activity's result into
 * callback calls. It expects the host activity to pass its results to onActivityResult.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity;

public class LinkedinAuthenticator extends SocialAuthenticator {

    public LinkedinAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    public View.OnClickListener loginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAuthLoginWebviewActivity.start(activity, OAuthLoginWebviewActivity.linkedIn());
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, since the host activity may receive results
        // from several sources.
        if (requestCode == OAuthLoginWebviewActivity.linkedIn().getFirst()) {
            // A failure reports the LoginOAuth_linkedin_failed message and a cancel reports
            // nothing. Success reads the user info from the result intent and passes it to the
            // callback. Any other result code does nothing.
            if (resultCode == OAuthLoginWebviewActivity.RESULT_FAILED) {
                logInFailed(activity.getString(R.string.LoginOAuth_linkedin_failed));
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                // no point to logging in
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                retrievedUserInfo = OAuthLoginWebviewActivity.getResultData(data);
                loggedIn(retrievedUserInfo);
            }
        }
    }
}
