/*
 * Stateless helpers that read device state from Android system services: battery level,
 * connectivity, Wi-Fi SSID, device ID, stored push token, location and Wi-Fi permissions, and
 * notification settings. Each call queries the system afresh, so results reflect the moment of the
 * call.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class DeviceMetrics {

	private DeviceMetrics() { }

	/**
	 * From Lollipop on, returns the capacity property, a percentage such as 45. Before that,
	 * divides the sticky battery broadcast's level by its scale, so level 45 of scale 100 gives
	 * 0.45.
	 */
	public static float getBatteryLevel(final Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			BatteryManager bm = (BatteryManager) context.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
			return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
		} else {
			// A null receiver registers nothing; the call only returns the last sticky
			// ACTION_BATTERY_CHANGED intent.
			Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int batteryCapacity = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			return (float) batteryLevel / batteryCapacity;
		}
	}

	public static boolean isDeviceOnline(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// False when there is no active network; a network that is still connecting counts as
		// online.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	public static boolean isOnWifiNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
	}

	public static String getWifiSSID(final Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// The platform wraps a readable SSID in double quotes. Removing every quote gives the bare
		// name, so "Home" with its quotes becomes Home.
		return wifiManager.getConnectionInfo().getSSID().replaceAll("\"", "");
	}

	public static boolean isValidWifiNetwork(String wifiSSID) {
		// False only for these two exact strings; anything else, including null, counts as valid.
		return !"0x".equals(wifiSSID) && !"<unknown ssid>".equals(wifiSSID);
	}

	public static String getDeviceID(final Context context) {
		// Per-device identifier from secure settings. PresenceApi reads it once and sends it as
		// device_id.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getPushToken(Context context) {
		return PersistenceUtil.getFireBaseToken(context);
	}

	/**
	 * True only when both fine and coarse location are granted, unlike
	 * hasAnyLocationPermissionGranted, which needs either one.
	 */
	public static boolean checkAllLocationPermission(Context context) {
		int permissionState = ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION);
		int permissionState1 = ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		return permissionState == PackageManager.PERMISSION_GRANTED &&
				permissionState1 == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean checkChangeWifiStatePermission(Context context) {
		int permissionState = ContextCompat.checkSelfPermission(context,
				Manifest.permission.CHANGE_WIFI_STATE);

		return permissionState == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasAnyLocationPermissionGranted(Context context) {
		int permissionState1 = ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION);
		int permissionState2 = ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		return permissionState1 == PackageManager.PERMISSION_GRANTED ||
				permissionState2 == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasFineLocationPermissionGranted(Context context) {
		int permissionState1 = ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_FINE_LOCATION);
		return permissionState1 == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Reflects whether the user has blocked this app's notifications in system settings, not
	 * whether a push token exists.
	 */
	public static boolean isPushNotificationsEnabled(Context context) {
		NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
		return managerCompat.areNotificationsEnabled();
	}
}
