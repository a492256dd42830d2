/*
 * Holds the large and extra-large picture addresses, read from JSON by the nested Gson
 * Deserializer. It also travels as a Parcelable, written and read as large, then xlarge.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The sizes of a person's picture the server sends under "images".
 */
public class Image implements Parcelable {

    private final String large;
    private final String xlarge;

    public Image(String large, String xlarge) {
        this.large = large;
        this.xlarge = xlarge;
    }

    protected Image(Parcel in) {
        large = in.readString();
        xlarge = in.readString();
    }

    public String getLarge() {
        return large;
    }

    public String getXlarge() {
        return xlarge;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(large);
        dest.writeString(xlarge);
    }

    /**
     * A person without a picture gets an empty array instead of an object; that reads as no image
     * (null).
     */
    public static class Deserializer implements JsonDeserializer<Image> {
        @Override
        public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Covers JSON null and primitives too, not only the empty array.
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject images = json.getAsJsonObject();
            // Each size is read on its own, so an object with only "large" gives an Image whose
            // xlarge is null.
            return new Image(string(images, "large"), string(images, "xlarge"));
        }

        private static String string(JsonObject object, String key) {
            JsonElement value = object.get(key);
            // A missing key and an explicit JSON null both give null; a number comes back as its
            // text, e.g. 5 as "5".
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }
}
