// Stand-in for Google Play services' SafetyNetApi (com.google.android.gms.safetynet.SafetyNetApi, served
// by play-services-safetynet): only the reCAPTCHA response type the app reads (getTokenResult()).
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class RecaptchaTokenResponse {

        private final String tokenResult;

        public RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
