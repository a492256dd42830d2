// Stand-in for Google Sign-In's GoogleSignInClient (served by play-services-auth). The sign-in intent
// names an action no installed app handles; a test (or a run) answers it with an activity result, and
// Auth.GoogleSignInApi turns that into the test account when one is set (see Auth).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
