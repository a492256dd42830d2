/*
 * Sends selected Timber log calls to Sematext as JSON events through the Logsene client. Only
 * calls whose tag contains "optix.locations" pass the filter. A throwable is sent as an error
 * carrying its message; otherwise info, warn and error/assert priorities map to the three type
 * strings, and other priorities are dropped. Every event carries the device id and model captured
 * once at construction.
 */
package prilatia.net.optixapp.logging;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sematext.android.Logsene;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.utilities.AppUtil;

import timber.log.Timber;

public class SematextLoggingTree extends Timber.Tree {

    private static final String LOG_TYPE_INFO = "info";
    private static final String LOG_TYPE_ERROR = "error";
    private static final String LOG_TYPE_WARNING = "warn";

    private final String deviceId;
    private final String pushToken;
    private final Logsene logsene;
    private final String model;

    public static SematextLoggingTree create(PrilatiaApplication app){
        return new SematextLoggingTree(app);
    }

    private SematextLoggingTree(PrilatiaApplication app){
        deviceId = DeviceMetrics.getDeviceID(app);
        logsene = new Logsene(app);
        // Manufacturer and model are joined by one space and reused unchanged for every event.
        model = Build.MANUFACTURER + " " + Build.MODEL;

        pushToken = "secret";
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        // Runs before contains, which would throw on a null tag, so untagged calls are dropped
        // quietly.
        if (TextUtils.isEmpty(tag)) return;

        if (!tag.contains("optix.locations")) {
            return;
        }

        if (t != null) {
            sendLogToSematext(LOG_TYPE_ERROR, t.getMessage());
            return;
        }

        if (priority == Log.INFO) {
            sendLogToSematext(LOG_TYPE_INFO, message);
        }
        else if (priority == Log.WARN){
            sendLogToSematext(LOG_TYPE_WARNING, message);
        }
        else if (priority == Log.ERROR || priority == Log.ASSERT) {
            sendLogToSematext(LOG_TYPE_ERROR, message);
        }
    }


    private void sendLogToSematext(String logType, String message){

        try {
            // A JSONException from any put skips the whole event; the empty catch means a logging
            // call never throws from here.
            JSONObject jsonLog = new JSONObject();

            jsonLog.put("local_timestamp", AppUtil.getCurrentLocalDateString());
            jsonLog.put("info_type", logType);
            jsonLog.put("device_id", deviceId);
            jsonLog.put("device_model", model);
            jsonLog.put("message", message);

            logsene.event(jsonLog);

        }catch (JSONException e){

        }
    }
}
