/*
 * Represents one directory member, loaded from JSON through Gson, from a database Cursor, or from
 * a Parcel. It is written back out through toPairs as ContentValues or through writeToParcel.
 * equals and hashCode rest on userId alone, while compareTo orders members by first name. The
 * nested Presence and Location types carry a status string and an optional location, and both are
 * parcelled inside the member. toUser copies the fields into a User object.
 */
package prilatia.net.optixapp.connect.directory;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.dataModels.Image;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;

public final class Member implements Parcelable, Comparable<Member> {

    /**
     * Named presence state strings; inside this class, presence status is only ever set to an
     * empty string or read from JSON or a Parcel.
     */
    public static final String MEMBER_STATE_AWAY = "away";
    public static final String MEMBER_STATE_IN_VENUE = "in_venue";
    public static final String MEMBER_STATE_IN_LOCATION = "in_location";
    public static final String MEMBER_STATE_UNKNOWN = "unknown";

    @Expose
    @SerializedName("member_id")
    private final int memberId;

    @Expose
    @SerializedName("user_id")
    private final int userId;

    @Expose
    private final String name;

    @Expose
    private final String surname;

    @Expose
    private final String email;

    @Expose
    @SerializedName("image")
    private final String imageUrl;

    @Expose
    private final String status;

    @Expose
    private final String type;

    @Expose
    private final String company;

    @Expose
    private final String title;

    @Expose
    private final String city;

    /**
     * The two non-parcel constructors set an empty-status Presence with no location, so only JSON
     * or a Parcel can supply a filled one.
     */
    @Expose
    private final Presence presence;
    /**
     * Not final, and set to null by the non-parcel constructors, so only JSON or a Parcel supplies
     * image variants.
     */
    @Expose
    @SerializedName("images")
    private Image images;
    /**
     * Null name and surname become empty strings here. The Cursor and Parcel constructors keep
     * nulls, which is why the getters repeat the check.
     */
    public Member(                int memberId,                 final int userId, String name,
                                   final String surname,
                                   final String email,
                                   final String imageUrl,
                                   final String status,
                                   final String type,
                                   final String company,
                                   final String title,
                                   String city
    ) {
        this.memberId = memberId;
        this.userId = userId;
        this.name = name == null ? "" : name;
        this.surname = surname == null ? "" : surname;
        this.email = email;
        this.imageUrl = imageUrl;
        this.status = status;
        this.type = type;
        this.company = company;
        this.title = title;
        this.city = city;
        this.presence = new Presence("");
        images = null;
    }

    /**
     * Column names must match the keys toPairs writes. image_url holds getImageUrl's fallback
     * result, so a member rebuilt from a row carries that URL in imageUrl and has no images.
     */
    public Member(final Cursor c) {
        this.memberId = c.getInt(c.getColumnIndex("member_id"));
        this.userId = c.getInt(c.getColumnIndex("user_id"));
        this.name = c.getString(c.getColumnIndex("name"));
        this.surname = c.getString(c.getColumnIndex("surname"));
        this.email = c.getString(c.getColumnIndex("email"));
        this.imageUrl = c.getString(c.getColumnIndex("image_url"));
        this.status = c.getString(c.getColumnIndex("status"));
        this.type = c.getString(c.getColumnIndex("type"));
        this.company = c.getString(c.getColumnIndex("company"));
        this.title = c.getString(c.getColumnIndex("title"));
        this.city = c.getString(c.getColumnIndex("city"));
        this.presence = new Presence("");
        images = null;
    }
    /**
     * Reads in the same order writeToParcel writes. presence and images are read with their own
     * class loaders and come back null if they were written as null.
     */
    protected Member(Parcel in) {
        memberId = in.readInt();
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        email = in.readString();
        imageUrl = in.readString();
        status = in.readString();
        type = in.readString();
        company = in.readString();
        title = in.readString();
        city = in.readString();
        presence = in.readParcelable(Presence.class.getClassLoader());
        images = in.readParcelable(Image.class.getClassLoader());
    }

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public int getMemberId() {
        return memberId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * name can be null after Cursor, Parcel or JSON loading, so null is mapped to "" here.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getSurname() {
        return surname == null ? "" : surname;
    }

    public String getEmail() {
        return email;
    }

    /**
     * When AppUtil.isNull reports imageUrl as empty and images has a large URL, that URL is
     * returned. Otherwise imageUrl is returned unchanged, even if it is empty.
     */
    public String getImageUrl() {
        if (AppUtil.isNull(imageUrl)) {
            if (images != null && images.getLarge() != null) {
                return images.getLarge();
            }
        }
        return imageUrl;
    }


    public Image getImages() {
        return images;
    }
    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    public String getFullName() {
        return AppUtil.formatUserName(name, surname);
    }

    /**
     * Uses the raw name field plus the first letter of surname. For example, "Ana" and "Lee" gives
     * "Ana L", and "Ana" with an empty surname gives "Ana ", because the space depends only on
     * name.
     */
    public String getFullInitial() {
        return name + (AppUtil.isNull(name) ? "" : " ") + (!AppUtil.isNull(surname) ? surname.substring(0, 1) : "");
    }

    public Presence getPresence() {
        return presence;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(memberId);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(email);
        dest.writeString(imageUrl);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(company);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeParcelable(presence, flags);
        dest.writeParcelable(images, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keys mirror the Cursor constructor's columns. name and surname go through the getters so
     * null is stored as "", and image_url stores getImageUrl's fallback rather than the raw field.
     */
    public ContentValues toPairs() {
        final ContentValues cv = new ContentValues();
        cv.put("member_id", getMemberId());
        cv.put("user_id", getUserId());
        cv.put("name", getName());
        cv.put("surname", getSurname());
        cv.put("email", getEmail());
        cv.put("image_url", getImageUrl());
        cv.put("status", getStatus());
        cv.put("type", getType());
        cv.put("company", getCompany());
        cv.put("title", getTitle());
        cv.put("city", getCity());
        return cv;
    }

    @Override
    public String toString() {
        return "Member{" +
            "memberId=" + memberId +
            ", userId=" + userId +
            ", name='" + name + '\'' +
            ", surname='" + surname + '\'' +
            '}';
    }

    /**
     * status is always set to 1. The large and extra-large paths are set only when images is
     * present, and the User constructor receives the raw imageUrl without the images fallback.
     */
    public User toUser() {
        final User user = new User(this.userId, this.name, this.surname, this.email, this.imageUrl);
        user.memberId = this.memberId;
        user.title = this.title;
        user.city = this.city;
        if (images != null) {
            user.imageLgPath = images.getLarge();
            user.imageXLgPath = images.getXlarge();
        }
        user.company = this.company;
        user.status = 1;

        return user;
    }

    /**
     * Two members with the same userId are equal even when memberId or name differ, which keeps
     * equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Member member = (Member) o;

        return userId == member.userId;
    }


    @Override
    public int hashCode() {
        return userId;
    }

    /**
     * Ordering uses only the first name, with case-sensitive String comparison: "Zoe" sorts before
     * "adam", and an empty name sorts before "Bob". Two members can therefore compare as 0 while
     * equals treats them as different.
     */
    @Override
    public int compareTo(final Member o) {
        if (TextUtils.isEmpty(getName()) && TextUtils.isEmpty(o.getName())) return 0;
        if (getName() == null) return 1;
        if (o.getName() == null) {
            return -1;
        }
        return getName().compareTo(o.getName());
    }

    public boolean hasImages() {
        return images != null;
    }
    /**
     * Presence state attached to a member. status is fixed at construction, and location stays
     * null unless JSON or a Parcel fills it.
     */
    public static final class Presence implements Parcelable {

        @Expose
        public final String status;

        @Expose
        public Location location;

        public Presence(final String status) {
            this.status = status;
            this.location = null;
        }

        /**
         * Reads status and then location, the same order writeToParcel uses.
         */
        protected Presence(Parcel in) {
            status = in.readString();
            location = in.readParcelable(Location.class.getClassLoader());
        }

        public static final Creator<Presence> CREATOR = new Creator<Presence>() {
            @Override
            public Presence createFromParcel(Parcel in) {
                return new Presence(in);
            }

            @Override
            public Presence[] newArray(int size) {
                return new Presence[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeParcelable(location, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A location given by an int id and a name, parcelled in the order id, then name.
     */
    public static final class Location implements Parcelable {

        @Expose
        public final int id;
        @Expose
        public final String name;

        public Location(final int id, final String name) {
            this.id = id;
            this.name = name;
        }

        protected Location(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeString(name);
        }
    }
}
