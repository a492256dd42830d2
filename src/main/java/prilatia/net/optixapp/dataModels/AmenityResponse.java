package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "amenities" object of a venue location as the server sends it. The app reads a location's
 * amenities from its resources, so nothing of it is kept.
 */
public class AmenityResponse implements Parcelable {

    public AmenityResponse() {
    }

    /**
     * Nothing is written, so a parcel round trip always gives an empty object.
     */
    protected AmenityResponse(Parcel in) {
    }

    public static final Creator<AmenityResponse> CREATOR = new Creator<AmenityResponse>() {
        @Override
        public AmenityResponse createFromParcel(Parcel in) {
            return new AmenityResponse(in);
        }

        @Override
        public AmenityResponse[] newArray(int size) {
            return new AmenityResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
