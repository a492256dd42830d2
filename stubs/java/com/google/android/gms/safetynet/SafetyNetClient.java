// Stand-in for Google Play services' SafetyNetClient (com.google.android.gms.safetynet.SafetyNetClient,
// served by play-services-safetynet): there is no Play services to solve a reCAPTCHA, so the check
// always passes and returns a stand-in token for the site key (the server of the test setup accepts it).
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class SafetyNetClient {

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        // The site key is never checked.
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse("stand-in-recaptcha-" + UUID.randomUUID()));
    }
}
