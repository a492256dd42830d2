/*
 * Immutable, Parcelable profile data from a social sign-in, with the provider stored as an integer
 * code rather than as the enum. getHash combines that code with the social id and email and passes
 * the result to MD5.md5, and the parcel methods carry all nine fields in declaration order.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.utilities.MD5;

public class SocialLoginUserInfo implements Parcelable {
    public enum ProviderId {
        FACEBOOK,
        LINKEDIN,
        GOOGLE
    }
    private final int providerId;
    private final String socialId;
    private final String email;
    private final String firstname;
    private final String lastname;
    private final String city;
    private final String country;
    private final String title;
    private final String pictureUrl;

    public SocialLoginUserInfo(ProviderId providerId, String socialId, String email, String firstname, String lastname, String city, String country, String title, String pictureUrl) {
        // FACEBOOK maps to 1, LINKEDIN to 2 and GOOGLE to 3; the default branch gives 0, and a
        // null providerId throws NullPointerException when the switch reads it.
        switch (providerId) {
            case FACEBOOK:
                this.providerId = 1;
                break;
            case LINKEDIN:
                this.providerId = 2;
                break;
            case GOOGLE:
                this.providerId = 3;
                break;
            default:
                this.providerId = 0;
        }
        this.socialId = socialId;
        this.email = email;
        this.firstname = firstname;
        this.lastname = lastname;
        this.city = city;
        this.country = country;
        this.title = title;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Reads the stored code as written rather than passing it back through the enum switch, so the
     * order here must match writeToParcel field for field.
     */
    protected SocialLoginUserInfo(Parcel in) {
        providerId = in.readInt();
        socialId = in.readString();
        email = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        city = in.readString();
        country = in.readString();
        title = in.readString();
        pictureUrl = in.readString();
    }

    public int getProviderId() {
        return providerId;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getHash() {
        return MD5.md5(String.valueOf(providerId) + socialId + email);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(providerId);
        dest.writeString(socialId);
        dest.writeString(email);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(title);
        dest.writeString(pictureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocialLoginUserInfo> CREATOR = new Creator<SocialLoginUserInfo>() {
        @Override
        public SocialLoginUserInfo createFromParcel(Parcel in) {
            return new SocialLoginUserInfo(in);
        }

        @Override
        public SocialLoginUserInfo[] newArray(int size) {
            return new SocialLoginUserInfo[size];
        }
    };
}
