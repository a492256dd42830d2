package prilatia.net.optixapp.geolocation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of presence/whereami/; only the response part is used.
 */
public class PresenceResponse {

	/**
	 * Other keys of the envelope have no field and are ignored by Gson.
	 */
	@Expose
	@SerializedName("response")
	public Presence response;
}
