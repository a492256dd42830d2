package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

/**
 * Sign-in is started by the activity, and its result comes back through onActivityResult, which
 * the activity has to pass on here.
 */
public class GoogleAuthenticator
        extends SocialAuthenticator
        implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * The activity's request code; it must not clash with other request codes the same activity
     * uses.
     */
    public static final int GOOGLE_SIGN_IN = 9001;

    /* The main class of the Google API for managing connection to Google over the network.
       The client is used to send requests to the server and hold the user's authentication information */
    GoogleSignInClient mGoogleSignInClient;

    public GoogleAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);

        // Default sign-in plus email gives the id, names, email and photo read in
        // handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    public View.OnClickListener loginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        };
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results for any other request code are ignored, so the hosting activity can pass on
        // every result.
        if (requestCode == GOOGLE_SIGN_IN) {
            // if request code is valid (because of multiple onActivityResult in child and his parent) then we can get the result of successful sign in.
            final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * It's a helper method for sign in.
     */
    private void signIn() {
        final Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    /**
     * It's used to handle the result of the sign in.
     *
     * @param result parameter.
     */
    private void handleSignInResult(final GoogleSignInResult result) {
        // A success can still carry no account, which is reported as a failure instead of being
        // passed on with nulls.
        if (result.isSuccess()) {
            // Get Profile Info

            final GoogleSignInAccount acct = result.getSignInAccount();
            if (acct == null) {
                logInFailed("Cannot retrieve Google login details.");
                return;
            }

            final String email = acct.getEmail();
            final String googleId = acct.getId();
            final String firstName = acct.getGivenName();
            final String lastName = acct.getFamilyName();
            final String photoUrl;
            // A missing photo becomes an empty string so SocialLoginUserInfo never gets a null
            // URL.
            if (acct.getPhotoUrl() != null) {
                photoUrl = acct.getPhotoUrl().toString();
            } else {
                photoUrl = "";
            }

            // Google gives no values for the three middle fields, so they are filled with empty
            // strings.
            retrievedUserInfo = new SocialLoginUserInfo(
                    SocialLoginUserInfo.ProviderId.GOOGLE,
                    googleId,
                    email,
                    firstName,
                    lastName,
		    "",
		    "",
		    "",
                    photoUrl);


            loggedIn(retrievedUserInfo);
        } else {
            // a cancelled sign-in shows no error message
            if ((result.getStatus() != Status.RESULT_CANCELED)
                && (result.getStatus().getStatusCode() != 12501)) { // 12501: sign-in cancelled
                logInFailed("Google login has failed.");
            }
        }
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Shown as a login failure through the callback; no retry is made.
        logInFailed("Cannot retrieve Google login details. Internet connection failed.");
    }
}
