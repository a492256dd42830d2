// Stand-in for Sematext's Logsene Android client (com.sematext.android:logsene), which no registry here serves.
// The hosted log service can't be reached from here: events go to the device log under the tag "Logsene".
package com.sematext.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Logsene {

    private final String appName;

    public Logsene(Context context) {
        appName = context.getPackageName();
    }

    /** Ships one JSON event, marked with the sending app. */
    public void event(JSONObject event) {
        Log.i("Logsene", appName + " " + event);
    }
}
