package prilatia.net.optixapp.geolocation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where the server last saw the member: a status and the venue location it belongs to, as read
 * from the "response" of presence/whereami/.
 */
public class Presence {

	@Expose
	@SerializedName("status")
	public int status;

	/**
	 * This is the nested venue Location below, not android.location.Location.
	 */
	@Expose
	@SerializedName("location")
	public Location location;

	public static class Location {
		@Expose
		@SerializedName("id")
		public int id;

		@Expose
		@SerializedName("name")
		public String name;
	}
}
