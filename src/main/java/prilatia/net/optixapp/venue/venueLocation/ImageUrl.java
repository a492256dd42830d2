/*
 * Holds the three size variants of one gallery picture as strings that Gson reads from the keys
 * medium, large and original, and passes them through a Parcel.
 */
package prilatia.net.optixapp.venue.venueLocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The addresses of one gallery picture in its three sizes.
 */
public class ImageUrl implements Parcelable {

    @Expose
    @SerializedName("medium")
    public final String medium;
    @Expose
    @SerializedName("large")
    public final String large;
    @Expose
    @SerializedName("original")
    public final String original;

    public ImageUrl(String medium, String large, String original) {
        this.medium = medium;
        this.large = large;
        this.original = original;
    }

    /**
     * Must read medium, large and original in the same order writeToParcel writes them. A null
     * string survives the round trip, since writeString and readString both handle null.
     */
    private ImageUrl(Parcel in) {
        medium = in.readString();
        large = in.readString();
        original = in.readString();
    }

    public static final Creator<ImageUrl> CREATOR = new Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel in) {
            return new ImageUrl(in);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medium);
        dest.writeString(large);
        dest.writeString(original);
    }
}
