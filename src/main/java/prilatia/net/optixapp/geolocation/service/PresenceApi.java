/*
 * Remote presence store. report turns a Measurements snapshot into form fields and POSTs them, and
 * presence asks the server where the device is within the current venue. Both calls send the
 * access token from shared preferences as a header, and both read the venue ID from VenueManager
 * at call time. Retry handling is left to whoever subscribes to the returned streams.
 */
package prilatia.net.optixapp.geolocation.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.geolocation.model.PresenceResponse;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.venue.VenueManager;

public class PresenceApi implements PresenceRemoteDataStore {
	private final Context context;
	private final Api api;
	private final Gson gson;
	private final String deviceId;
	private final VenueManager venueManager;

	public PresenceApi(final Context context,
					   Retrofit retrofit,
					   Gson gson,
					   VenueManager venueManager) {
		// Holding the application context means the store does not keep an Activity alive. The
		// device ID is read once here and reused for every report.
		this.context = context.getApplicationContext();
		this.api = retrofit.create(Api.class);
		this.gson = gson;
		this.deviceId = DeviceMetrics.getDeviceID(context);
		this.venueManager = venueManager;
	}

	@Override
	public Single<Boolean> report(Measurements measurements) {
		LocationsLog.i("Reporting presence to the server - %s", measurements.toString());
		// Retrofit emits any HTTP response as success, so the map below turns 4xx and 5xx replies
		// into false, while network failures surface as errors.
		return api.report(getToken(), getReportParams(measurements))
				.doOnSuccess(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> response) throws Exception {
						try {
							// Reading the body consumes it. It is read only for logging, and a
							// read failure is logged without failing the report.
							if (response.body() != null) {
								LocationsLog.i("Presence data successfully reported: %s", response.body().string());
							}
						} catch (IOException e) {
							LocationsLog.e("Error parsing presence report response: %s", e.getMessage());
						}
					}
				})
				.map(new Function<Response<ResponseBody>, Boolean>() {
					@Override
					public Boolean apply(Response<ResponseBody> response) throws Exception {
						return response.isSuccessful();
					}
				});
	}

	@Override
	public Observable<Presence> presence() {
		// The venue ID is read on each call, and subscribeOn makes the request run on a fresh
		// thread.
		return api.presence(getToken(), venueManager.getVenueId())
				.map(new Function<PresenceResponse, Presence>() {
					@Override
					public Presence apply(PresenceResponse presenceResponse) throws Exception {
						return presenceResponse.response;
					}
				})
				.subscribeOn(Schedulers.newThread());
	}

	/**
	 * Always sent: timestamp in seconds, venue_id, device_id, the push token and the battery
	 * level. wifi_name is added only when the SSID passes isValidWifiNetwork, and the four gps_
	 * fields only when a location is present.
	 */
	private Map<String, Object> getReportParams(final Measurements measurements) {
		Map<String, Object> map = new HashMap<>();
		map.put("timestamp", measurements.getCreatedAt());
		map.put("venue_id", venueManager.getVenueId());
		map.put("device_id", deviceId);
		map.put("push_notification_token", measurements.getPushToken());
		map.put("battery_level", measurements.getBatteryLevel());
		if (DeviceMetrics.isValidWifiNetwork(measurements.getWifiSSID())) {
			map.put("wifi_name", measurements.getWifiSSID());
		}
		Location location = measurements.getLocation();
		if (location != null) {
			map.put("gps_latitude", location.getLatitude());
			map.put("gps_longitude", location.getLongitude());
			map.put("gps_accuracy", location.getAccuracy());
			map.put("gps_altitude", location.getAltitude());
		}
		return map;
	}

	/**
	 * Reads the access token from a private preferences file on every request, so a newly saved
	 * token is used on the next call. When no token is stored, the getString default is sent.
	 */
	private String getToken() {
		final String ACCESS_TOKEN = "auth_accessToken";
		SharedPreferences preferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", android.content.Context.MODE_PRIVATE);
		return preferences.getString(ACCESS_TOKEN, "");
	}

	/**
	 * Retrofit interface; its paths resolve against the base URL of the Retrofit instance given to
	 * the constructor.
	 */
	private interface Api {
		@FormUrlEncoded
		@POST("presence/store/")
		Single<Response<ResponseBody>> report(@Header("access_token") String token,
											  @FieldMap Map<String, Object> params);

		@GET("presence/whereami/")
		Observable<PresenceResponse> presence(@Header("access_token") String token,
											  @Query("venue_id") int venueId);
	}
}
