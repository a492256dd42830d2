package prilatia.net.optixapp.geolocation.monitoring;

import android.content.Context;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Tells whether a Wi-Fi network belongs to one of the venue's locations, using the SSIDs stored
 * from the locations' Wi-Fi presence.
 */
public class WifiManagementDelegate {

	private final Context context;

	public WifiManagementDelegate(final Context context) {
		this.context = context;
	}

	/**
	 * Emits once whether the SSID is a venue Wi-Fi, then completes.
	 */
	public Flowable<Boolean> isConnectedToVenueWifi(final Context context, final String ssid) {
		// The SSID list is read only when subscribed, so each subscriber sees the list as stored
		// then. An invalid SSID fails without reading the list.
		return Flowable.fromCallable(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return DeviceMetrics.isValidWifiNetwork(ssid)
						&& PersistenceUtil.getWifiSSIDList(context).contains(ssid);
			}
		});
	}
}
