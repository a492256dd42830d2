// Stand-in for Google Play services' Auth (com.google.android.gms.auth.api.Auth, served by
// play-services-auth): only Auth.GoogleSignInApi, which the app uses to read a sign-in result.
// There is no Google account here: the result is a signed-in test account only when a test or run asks
// for one with the system property "optix.google.testAccount" = "id|email|given name|family name";
// otherwise the sign-in counts as cancelled.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final String TEST_ACCOUNT_PROPERTY = "optix.google.testAccount";

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // The data intent is ignored, unlike the library, which reads the result from it.
            String testAccount = System.getProperty(TEST_ACCOUNT_PROPERTY);
            if (testAccount == null || testAccount.isEmpty()) {
                return new GoogleSignInResult(null, Status.RESULT_CANCELED);
            }
            String[] parts = testAccount.split("\\|", -1);
            GoogleSignInAccount account = new GoogleSignInAccount(
                    part(parts, 0), part(parts, 1), part(parts, 2), part(parts, 3), null);
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index] : "";
    }
}
