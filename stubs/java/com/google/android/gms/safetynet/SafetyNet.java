// Stand-in for Google Play services' SafetyNet (com.google.android.gms.safetynet.SafetyNet, served by
// play-services-safetynet): the reCAPTCHA check runs in Play services on a device, which is not there
// under Robolectric. Only the calls the app makes: getClient(Activity).
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
