/*
 * Holds one amenity's fields as given and can travel between Android components as a Parcelable.
 * The Parcel constructor reads the fields in the order writeToParcel writes them: id, name,
 * description, image. Changing one without the other mixes up the values.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Something a resource or venue offers (a projector, coffee…): its id, name, description and icon
 * address.
 */
public class Amenity implements Parcelable {

    public final int amenityId;
    public final String name;
    public final String description;
    public final String image;

    public Amenity(int amenityId, String name, String description, String image) {
        this.amenityId = amenityId;
        this.name = name;
        this.description = description;
        this.image = image;
    }

    protected Amenity(Parcel in) {
        amenityId = in.readInt();
        name = in.readString();
        description = in.readString();
        image = in.readString();
    }

    public static final Creator<Amenity> CREATOR = new Creator<Amenity>() {
        @Override
        public Amenity createFromParcel(Parcel in) {
            return new Amenity(in);
        }

        @Override
        public Amenity[] newArray(int size) {
            return new Amenity[size];
        }
    };

    public int getAmenityId() {
        return amenityId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor's order; a null string is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amenityId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
    }
}
