// Stand-in for Google Sign-In's GoogleSignInApi (served by play-services-auth): only the call the app
// makes, reading the sign-in result from the returned intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
