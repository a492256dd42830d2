/*
 * Immutable snapshot of device state at one moment. create asks DeviceMetrics for connectivity,
 * Wi-Fi SSID, battery level and push token, pairs them with a location and stamps the capture
 * time. The getters then feed the report request built from it.
 */
package prilatia.net.optixapp.geolocation.model;

import android.content.Context;
import android.location.Location;

import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.utilities.Optional;

/**
 * A model object to hold a device status values.
 */
public class Measurements {
	private final boolean connectedStatus;
	private final String wifiSSID;
	private final float batteryLevel;
	private final String pushToken;
	private final Location location;
	private final long createdAt;

	/**
	 * Private, so instances come only from create. createdAt is whole seconds since the epoch: the
	 * millisecond clock divided by 1000 and truncated, so 12,345,678 ms becomes 12,345.
	 */
	private Measurements(boolean connectedStatus, String wifiSSID, float batteryLevel, String pushToken, Location location) {
		this.connectedStatus = connectedStatus;
		this.wifiSSID = wifiSSID;
		this.batteryLevel = batteryLevel;
		this.pushToken = pushToken;
		this.location = location;
		this.createdAt = System.currentTimeMillis() / 1000;
	}

	public static Measurements create(Context context, Optional<Location> loc) {
		boolean deviceOnline = DeviceMetrics.isDeviceOnline(context);
		String wifiSSID = DeviceMetrics.getWifiSSID(context);
		float batteryLevel = DeviceMetrics.getBatteryLevel(context);
		String pushToken = DeviceMetrics.getPushToken(context);
		// The location may end up null; the report builder then leaves out every gps_ field.
		Location location = loc.get();
		return new Measurements(deviceOnline, wifiSSID, batteryLevel, pushToken, location);
	}

	public boolean isConnectedStatus() {
		return connectedStatus;
	}

	public String getWifiSSID() {
		return wifiSSID;
	}

	public float getBatteryLevel() {
		return batteryLevel;
	}

	public Location getLocation() {
		return location;
	}

	public String getPushToken() {
		return pushToken;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	/**
	 * Leaves out the push token and createdAt, so log lines built from it carry neither.
	 */
	@Override
	public String toString() {
		return "{connected=" + (connectedStatus ? "online" : "offline")
				+ ", wifiSSID='" + wifiSSID + '\''
				+ ", batteryLvl=" + batteryLevel
				+ ", loc=" + location
				+ '}';
	}
}
