/*
 * Data for one venue location. It can be filled by Gson through its @Expose and @SerializedName
 * fields, or by the org.json constructor, and it travels between Android components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, so any field added or reordered in one must be mirrored in the other. Static helpers look
 * up locations in the list cached in APIVenueService.venueLocations and filter resources by
 * location id. convertAddressToCoordinates can replace latitude and longitude with a geocoded
 * position built from getFullAddress.
 */
package prilatia.net.optixapp.venue.venueLocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.AmenityResponse;
import prilatia.net.optixapp.dataModels.OperationHour;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.geolocation.model.WifiPresence;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public class VenueLocation implements Parcelable {
	/**
	 * Sentinel -1, the same value the JSON constructor uses when location_id is absent.
	 */
	public static final int LOCATION_UNKNOWN = -1;

	@Expose
	@SerializedName("location_id")
	public final int locationId;
	@Expose
	@SerializedName("venue_id")
	public final int venueId;
	@Expose
	@SerializedName("description")
	public final String description;
	@Expose
	@SerializedName("name")
	public final String name;
	@Expose
	@SerializedName("address")
	public final String address;
	@Expose
	@SerializedName("address2")
	public final String address2;
	@Expose
	@SerializedName("unit")
	public final String unit;
	@Expose
	@SerializedName("neighborhood")
	public final String neighborhood;
	@Expose
	@SerializedName("country")
	public final String country;
	@Expose
	@SerializedName("city")
	public final String city;
	@Expose
	@SerializedName("directions")
	public final String directions;
	/**
	 * Latitude and longitude are not final, because convertAddressToCoordinates overwrites them
	 * after construction.
	 */
	@Expose
	@SerializedName("latitude")
	public double latitude;
	@Expose
	@SerializedName("longitude")
	public double longitude;
	@Expose
	@SerializedName("geo_radius")
	public final int radius;
	@Expose
	@SerializedName("timezone")
	public final String timezone;
	@Expose
	@SerializedName("timezone_name")
	public final String timeZoneName;
	@Expose
	@SerializedName("timezone_offset")
	public final int timeZoneOffset;
	@Expose
	@SerializedName("website")
	public final String website;
	@Expose
	@SerializedName("email")
	public final String email;
	@Expose
	@SerializedName("phone")
	public final String phoneNumber;
	@Expose
	@SerializedName("coordinates_overridden")
	public final int coordinatesOverridden;

	/**
	 * Keyed by day id (1 to 7). This map is null after the JSON constructor, holds parsed data
	 * after OperationHourDeserializer, and is always non-null after unparcelling.
	 */
	public Map<Integer, OperationHour> operationHours;

	@Expose
	@SerializedName("map")
	public final LocationMap locationMap;
	@Expose
	@SerializedName("wifi_ip")
	public final WifiPresence wifiPresence;
	@Expose
	@SerializedName("amenities")
	public final AmenityResponse amenities;
	@Expose
	@SerializedName("gallery")
	public final List<Gallery> gallery;
	@Expose
	@SerializedName("host")
	public final Host host;
	@Expose
	@SerializedName("marketplace")
	public final VenueLocationMarketplaceResponse marketplace;
	
	/**
	 * This field is neither parcelled nor read from JSON, so a copy rebuilt from a Parcel starts
	 * again at 0.
	 */
	public float distanceFromCurrentLocation = (float) 0;
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public VenueLocation createFromParcel(Parcel in) {
            return new VenueLocation(in);
        }

        public VenueLocation[] newArray(int size) {
            return new VenueLocation[size];
        }
    };

    /**
     * Reads in writeToParcel order, not declaration order. For example, name comes before
     * description here, exactly as it is written.
     */
    public VenueLocation(Parcel in)
	{
		locationId = in.readInt();
		venueId = in.readInt();
		name = in.readString();
		description = in.readString();
		address = in.readString();
		address2 = in.readString();
		unit = in.readString();
		neighborhood = in.readString();
		country = in.readString();
		city = in.readString();
		directions = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		radius = in.readInt();
		timezone = in.readString();
		timeZoneName = in.readString();
		timeZoneOffset = in.readInt();
		website = in.readString();
		email = in.readString();
		phoneNumber = in.readString();
		coordinatesOverridden = in.readInt();
		// A fresh map and a fresh list are filled from the parcel, so the rebuilt object never has
		// a null operationHours or gallery.
		operationHours = new HashMap<>();
		in.readMap(operationHours, OperationHour.class.getClassLoader());
		locationMap = in.readParcelable(LocationMap.class.getClassLoader());
		wifiPresence = in.readParcelable(WifiPresence.class.getClassLoader());
		amenities = in.readParcelable(AmenityResponse.class.getClassLoader());
		gallery = new ArrayList<>();
		in.readTypedList(gallery, Gallery.CREATOR);
		host = in.readParcelable(Host.class.getClassLoader());
		marketplace = in.readParcelable(VenueLocationMarketplaceResponse.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(locationId);
		dest.writeInt(venueId);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(address);
		dest.writeString(address2);
		dest.writeString(unit);
		dest.writeString(neighborhood);
		dest.writeString(country);
		dest.writeString(city);
		dest.writeString(directions);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeInt(radius);
		dest.writeString(timezone);
		dest.writeString(timeZoneName);
		dest.writeInt(timeZoneOffset);
		dest.writeString(website);
		dest.writeString(email);
		dest.writeString(phoneNumber);
		dest.writeInt(coordinatesOverridden);
		dest.writeMap(operationHours);
		dest.writeParcelable(locationMap, flags);
		dest.writeParcelable(wifiPresence, flags);
		dest.writeParcelable(amenities, flags);
		dest.writeTypedList(gallery);
		dest.writeParcelable(host, flags);
		dest.writeParcelable(marketplace, flags);
	}
	
	/**
	 * Missing keys fall back to fixed defaults: -1 for ids and coordinates, "" for strings, 200
	 * for geo_radius and 0 for the timezone offset and override flag. Apart from gallery, nested
	 * objects are left null, so callers must null-check them.
	 */
	public VenueLocation(JSONObject jsonObject)
	{
		this.locationId = jsonObject.optInt("location_id", -1);
		this.venueId = jsonObject.optInt("venue_id", -1);
		this.name = jsonObject.optString("name", "");
		this.description = jsonObject.optString("description", "");
		this.address = jsonObject.optString("address", "");
		this.address2 = jsonObject.optString("address2", "");
		this.unit = jsonObject.optString("unit", "");
		this.neighborhood = jsonObject.optString("neighborhood", "");
		this.country = jsonObject.optString("country", "");
		this.city = jsonObject.optString("city", "");
		this.directions = jsonObject.optString("directions", "");
		this.latitude = jsonObject.optDouble("latitude", -1);
		this.longitude = jsonObject.optDouble("longitude", -1);
		this.radius = jsonObject.optInt("geo_radius", 200);
		this.timezone = jsonObject.optString("timezone", "");
		this.timeZoneName = jsonObject.optString("timezone_name", "");
		this.timeZoneOffset = jsonObject.optInt("timezone_offset", 0);
		this.website = jsonObject.optString("website", "");
		this.email = jsonObject.optString("email", "");
		this.phoneNumber = jsonObject.optString("phone", "");
		this.coordinatesOverridden = jsonObject.optInt("coordinates_overridden", 0);
		this.operationHours = null;
		this.locationMap = null;
		this.wifiPresence = null;
		this.amenities = null;
		this.gallery = new ArrayList<>();
		final JSONArray galleryArray = jsonObject.optJSONArray("gallery");
		if (galleryArray != null) {
			for (int i = 0; i < galleryArray.length(); i++) {

				final JSONObject object = galleryArray.optJSONObject(i);

				if(object != null) {
					// A gallery entry is kept only if it is an object with a "URL" object. Missing
					// image sizes become "" and a missing image_id or location_id becomes 0.
					final JSONObject images = object.optJSONObject("URL");
					if (images != null) {
						final ImageUrl imageUrl = new ImageUrl(images.optString("medium"),
								images.optString("large"),
								images.optString("original"));
						final Gallery gallery = new Gallery(object.optInt("image_id"),
								object.optInt("location_id"), imageUrl);
						this.gallery.add(gallery);
					}
				}
			}
		}
		this.host = null;
		this.marketplace = null;
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Returns "" rather than null when the location has no map.
	 */
	public String getLocationMapUrl() {
		if(locationMap != null) {
			return locationMap.url;
		}
		return "";
	}
	
	/**
	 * Joins the present parts in a fixed order: address, address2, unit, neighborhood, city,
	 * country. The separator is ", " and a unit that follows other parts gets ", unit ". For
	 * example, address "12 Main St", unit "4" and city "Springfield" give "12 Main St, unit 4,
	 * Springfield". A unit that comes first appears bare, as "4".
	 */
	public String getFullAddress(){
		String result = "";
		if (!AppUtil.isNull(this.address)) {
			result += this.address;
		}

		if (!AppUtil.isNull(this.address2)) {
			if (result.isEmpty()) {
				result += this.address2;
			} else {
				result += ", " + this.address2;
			}
		}

		if (!AppUtil.isNull(this.unit)) {
			if (result.isEmpty()) {
				result += this.unit;
			} else {
				result += ", unit " + this.unit;
			}
		}

		if (!AppUtil.isNull(this.neighborhood)) {
			if (result.isEmpty()) {
				result += this.neighborhood;
			} else {
				result += ", " + this.neighborhood;
			}
		}

		if (!AppUtil.isNull(this.city)) {
			if (result.isEmpty()) {
				result += this.city;
			} else {
				result += ", " + this.city;
			}
		}

		if (!AppUtil.isNull(this.country)) {
			if (result.isEmpty()) {
				result += this.country;
			} else {
				result += ", " + this.country;
			}
		}

		return result;
	}

    /**
     * Returns the cached list itself, so changes to it affect every caller. When no cache exists,
     * it returns a new empty list, and changes to that list are lost.
     */
    public static List<VenueLocation> getVenueLocations() {
        if (APIVenueService.venueLocations == null) {
            return new ArrayList<>();
        }
        return APIVenueService.venueLocations;
    }

    /**
     * Resolves the persisted location id against the cache. It returns null when the cache is
     * missing or no location has that id.
     */
    public static VenueLocation getSelectedVenueLocation(Context context) {
        int selectedVenueLocationId = PersistenceUtil.getSelectedVenueLocationId(context);
        return getVenueLocation(selectedVenueLocationId);
    }

    /**
     * Linear scan that returns the first location with a matching id.
     */
    public static VenueLocation getVenueLocation(int locationId) {

        if (APIVenueService.venueLocations == null) {
            return null;
        }

        for (VenueLocation venueLocation : APIVenueService.venueLocations) {
            if (locationId == venueLocation.locationId) {
                return venueLocation;
            }
        }
        return null;
    }

    /**
     * An override of 0 or more takes precedence over venueLocation. With an override of 5, only
     * resources whose locationId is 5 are kept. When venueLocation is null and the override is
     * negative, a copy of the whole input list is returned.
     */
    public static ArrayList<Resource> getLocationWorkspaces(List<Resource> allVenueResources,
                                                            VenueLocation venueLocation, int overriddenLocationId) {
        ArrayList<Resource> locationWorkspaceResources = new ArrayList<>();

        if (venueLocation == null && overriddenLocationId < 0) {
            return new ArrayList<>(allVenueResources);
        }

        for (int i = 0; i < allVenueResources.size(); i++) {

            Resource resource = allVenueResources.get(i);

            if (overriddenLocationId > -1) {
                if (resource.locationId == overriddenLocationId) {
                    locationWorkspaceResources.add(resource);
                }
            } else {
                if (resource.locationId == venueLocation.locationId) {
                    locationWorkspaceResources.add(resource);
                }
            }
        }

        return locationWorkspaceResources;
    }

    static final class LocationMap implements Parcelable {
    	
    	/**
    	 * Private, but the enclosing class reads it directly in getLocationMapUrl.
    	 */
    	@Expose
    	@SerializedName("url")
		private final String url;
    	
    	public LocationMap(String url){
    		this.url = url;
    	}

		private LocationMap(Parcel in) {
			url = in.readString();
		}

		public static final Creator<LocationMap> CREATOR = new Creator<LocationMap>() {
			@Override
			public LocationMap createFromParcel(Parcel in) {
				return new LocationMap(in);
			}

			@Override
			public LocationMap[] newArray(int size) {
				return new LocationMap[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(url);
		}
    }

	public static final class VenueLocationMarketplaceResponse implements Parcelable {
		@Expose
		public final String main_collection;
		@Expose
		public final int collection_count;

		private VenueLocationMarketplaceResponse(Parcel in) {
			main_collection = in.readString();
			collection_count = in.readInt();
		}

		public static final Creator<VenueLocationMarketplaceResponse> CREATOR = new Creator<VenueLocationMarketplaceResponse>() {
			@Override
			public VenueLocationMarketplaceResponse createFromParcel(Parcel in) {
				return new VenueLocationMarketplaceResponse(in);
			}

			@Override
			public VenueLocationMarketplaceResponse[] newArray(int size) {
				return new VenueLocationMarketplaceResponse[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(main_collection);
			dest.writeInt(collection_count);
		}
	}

	public static final class Host implements Parcelable {
		@Expose
		public final String name;
		@Expose
		public final String surname;
		@Expose
		public final int userId;
		@Expose
		public final String roundImage;

		private Host(Parcel in) {
			name = in.readString();
			surname = in.readString();
			userId = in.readInt();
			roundImage = in.readString();
		}

		public static final Creator<Host> CREATOR = new Creator<Host>() {
			@Override
			public Host createFromParcel(Parcel in) {
				return new Host(in);
			}

			@Override
			public Host[] newArray(int size) {
				return new Host[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(surname);
			dest.writeInt(userId);
			dest.writeString(roundImage);
		}
	}

	/**
	 * Runs only when the server has not overridden the coordinates. It asks the Geocoder for at
	 * most one match and takes the first result. The lookup is synchronous, and when there is no
	 * match or an IOException occurs, the coordinates stay unchanged.
	 */
	public void convertAddressToCoordinates(final Context context) {
		if(coordinatesOverridden == 0) {
			final Geocoder geocoder = new Geocoder(context);
			try {
				final List<Address> addresses = geocoder.getFromLocationName(getFullAddress(), 1);

				if(addresses != null && !addresses.isEmpty()) {
					latitude = addresses.get(0).getLatitude();
					longitude = addresses.get(0).getLongitude();
				}
			} catch (IOException e) {
			}
		}
	}
}
