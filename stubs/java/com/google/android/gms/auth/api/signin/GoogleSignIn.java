// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin.GoogleSignIn,
// served by play-services-auth): signing in needs Play services and a Google project on a device.
// Only getClient(Activity, GoogleSignInOptions), which the app calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Ignores both arguments, unlike the library.
        return new GoogleSignInClient();
    }
}
