/*
 * Gathers identifying details about this install and device: the Android ID, the push token read
 * through PersistenceUtil, fixed app version strings, manufacturer and model, and OS release with
 * SDK level. All fields are fixed at construction except locationStatus, which starts at NOT_SET
 * and is changed through setLocationStatus.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import prilatia.net.optixapp.utilities.PersistenceUtil;

public class DeviceInformation {
    public static final int NOT_SET = -1;

    public final String deviceId;
    public final String pushToken;
    public final String appVersion;
    public final String appBuild;
    public final String model;
    public final String osVersion;
    public final String packageName;
    public final int deviceTypeId;
    public int locationStatus;

    public DeviceInformation(Context context){

        deviceTypeId = 2;
        locationStatus = NOT_SET;
        this.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.pushToken = PersistenceUtil.getFireBaseToken(context);

        this.appVersion = "6.4.1 (41)";
        this.appBuild = String.valueOf(6040141);
        this.model =  Build.MANUFACTURER + " " + Build.MODEL;
        this.osVersion =  Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
        this.packageName =  "prilatia.net.optixapp.mileone";
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * Strips the parentheses, e.g. "6.4.1 (41)" becomes "6.4.1 41".
     */
    public String trimmedAppVersion() {
        return appVersion.replace("(","").replace(")","").trim();
    }

}
