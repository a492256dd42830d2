/*
 * Immutable holder for one Wi-Fi network SSID string, fixed at construction.
 */
package prilatia.net.optixapp.geolocation.events;

public class WifiEvent {

	private final String SSID;

	public WifiEvent(String SSID) {
		this.SSID = SSID;
	}

	public String getSSID() {
		return SSID;
	}
}
