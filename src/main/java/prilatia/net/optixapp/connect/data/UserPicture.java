/*
 * Holds the URLs of one user picture in several sizes and shapes, filled by Gson from keys such as
 * "thumb@2x" and "circle". It travels between Android components as a Parcelable. Getters return
 * the higher-density variant when it is non-empty and otherwise fall back to the base URL.
 */
package prilatia.net.optixapp.connect.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserPicture implements Parcelable {

    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("thumb@2x")
    private String thumb2x;

    @Expose
    @SerializedName("image")
    private String large;

    @Expose
    @SerializedName("xlarge")
    private String xlarge;
    @Expose
    @SerializedName("large@2x")
    private String large2x;

    @Expose
    @SerializedName("circle")
    private String circle;
    @Expose
    @SerializedName("round")
    private String round;
    @Expose
    @SerializedName("circle@2x")
    private String circle2x;
    public UserPicture(final String thumb, final String thumb2x, final String large, final String xlarge, final String large2x, final String circle, final String round, final String circle2x) {
        this.thumb = thumb;
        this.thumb2x = thumb2x;
        this.large = large;
        this.xlarge = xlarge;
        this.large2x = large2x;
        this.circle = circle;
        this.round = round;
        this.circle2x = circle2x;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Reordering either side
     * shifts every value into the wrong field.
     */
    protected UserPicture(Parcel in) {
        thumb = in.readString();
        thumb2x = in.readString();
        large = in.readString();
        xlarge = in.readString();
        large2x = in.readString();
        circle = in.readString();
        round = in.readString();
        circle2x = in.readString();
    }

    public static final Creator<UserPicture> CREATOR = new Creator<UserPicture>() {
        @Override
        public UserPicture createFromParcel(Parcel in) {
            return new UserPicture(in);
        }

        @Override
        public UserPicture[] newArray(int size) {
            return new UserPicture[size];
        }
    };

    /**
     * A null or empty thumb2x falls back to thumb. For example, thumb2x "" and thumb "a" returns
     * "a".
     */
    public String getThumb() {
        if (!TextUtils.isEmpty(thumb2x)) return thumb2x;
        return thumb;
    }

    public String getLarge() {
        return large;
    }

    /**
     * The fallback here pairs large2x with xlarge, while getLarge returns large with no fallback
     * at all.
     */
    public String getXlarge() {
        if (!TextUtils.isEmpty(large2x)) return large2x;
        return xlarge;
    }

    /**
     * Tries circle2x, then circle, then round. It returns round, which may be null, when both
     * earlier values are null or empty.
     */
    public String getCircle() {
        if (!TextUtils.isEmpty(circle2x)) return circle2x;
        if (!TextUtils.isEmpty(circle)) return circle;
        return round;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(thumb2x);
        dest.writeString(large);
        dest.writeString(xlarge);
        dest.writeString(large2x);
        dest.writeString(circle);
        dest.writeString(round);
        dest.writeString(circle2x);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
