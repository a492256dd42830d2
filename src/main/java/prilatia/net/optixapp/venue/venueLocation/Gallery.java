/*
 * Carries one gallery picture of a venue location. Gson fills the three fields from the JSON keys
 * named in @SerializedName, and the Parcelable methods let the object travel between Android
 * components.
 */
package prilatia.net.optixapp.venue.venueLocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture of a venue location's gallery, with its sizes under "URL".
 */
public class Gallery implements Parcelable {

    @Expose
    @SerializedName("image_id")
    public final int imageId;
    @Expose
    @SerializedName("location_id")
    public final int locationId;
    @Expose
    @SerializedName("URL")
    public final ImageUrl imageUrl;

    public Gallery(int imageId, int locationId, ImageUrl imageUrl) {
        this.imageId = imageId;
        this.locationId = locationId;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads in the order writeToParcel writes: image id, location id, then the nested ImageUrl.
     * Changing only one side shifts every later value.
     */
    private Gallery(Parcel in) {
        imageId = in.readInt();
        locationId = in.readInt();
        // ImageUrl's class loader lets the parcel rebuild the nested object, and a null imageUrl
        // written by writeParcelable comes back as null.
        imageUrl = in.readParcelable(ImageUrl.class.getClassLoader());
    }

    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeInt(locationId);
        dest.writeParcelable(imageUrl, flags);
    }
}
