/*
 * Describes one app user, built from a JSON object, from a bare id or email, or from a parcel. It
 * also offers static helpers for names, initials and avatar checks. writeToParcel and the parcel
 * constructor share a fixed field order that must stay in step. isVenueAdmin ties a user to a
 * Venue by comparing ids, and isDebugUser reads the cached sign-in email rather than this object's
 * fields.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.AppUtil;

public class User implements Parcelable {
    public String firstname = "";
    public String lastname = "";
    public String email = "";
    public String title = "";
    public String city = "";
    public String phone = "";
    public String imagePath = "";
    public String imageLgPath = "";
    public String imageXLgPath = "";
    public String company = "";
    /**
     * Set once per constructor; -1 marks a user built from an email only or a JSON object without
     * "user_id".
     */
    public final int userId;
    public int memberId;
    public int status;
    public boolean teamAdmin = false;
    public int orgId = 0;
    public int peopleId = 0;
    public Boolean memberAnonymity;


    public User(int id) {
        this.userId = id;
    }

    public User(String email) {
        this.userId = -1;
        this.email = email;
    }

    public User(int userId, String firstName, String lastName, String email, String imagePath) {
        this.userId = userId;
        this.firstname = firstName;
        this.lastname = lastName;
        this.email = email;
        this.imagePath = imagePath;
    }

    public User(JSONObject json) {
        this.userId = json.optInt("user_id", -1);
        this.firstname = json.optString("name", "");
        // org.json's optString returns the text "null" for a JSON null, so that text is turned
        // back into an empty name here and for the surname below.
        if (this.firstname.compareTo("null") == 0)
            this.firstname = "";

        this.lastname = json.optString("surname", "");
        if (this.lastname.compareTo("null") == 0)
            this.lastname = "";

        this.email = json.optString("email", "");

        this.title = json.optString("title", "");
        this.city = json.optString("city", "");

        this.imagePath = json.optString("image", "");
        this.imageLgPath = json.optString("large_image", "");

        this.status = json.optInt("status", -1);
    }

    /**
     * True only when the venue's host user id equals this user's id; a null venue gives false.
     */
    public boolean isVenueAdmin(Venue venue) {
        return venue != null && venue.hostId == this.userId;
    }

    public boolean isDebugUser(Context c) {
        // Checks the cached sign-in email from APIAuthService against a fixed domain suffix, not
        // this object's email field.
        return APIAuthService.getCachedEmailAddress(c).endsWith("workspace-host.example");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; teamAdmin arrives last as an
     * int.
     */
    public User(Parcel in) {
        this.userId = in.readInt();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.email = in.readString();
        this.memberId = in.readInt();
        this.title = in.readString();
        this.city = in.readString();
        this.phone = in.readString();
        this.imagePath = in.readString();
        this.imageLgPath = in.readString();
        this.imageXLgPath = in.readString();
        this.company = in.readString();

        this.status = in.readInt();

        this.orgId = in.readInt();
        this.peopleId = in.readInt();
        int integerTeamAdmin = in.readInt();
        // Only 1 means team admin; any other int is read as false.
        if (integerTeamAdmin == 1)
            this.teamAdmin = true;
        else
            this.teamAdmin = false;
    }

    public String getFullName() {
        return AppUtil.formatUserName(firstname, lastname);
    }

    /**
     * Trims the input, then splits on single spaces, e.g. " Ann Lee " gives ["Ann", "Lee"].
     */
    public static String[] splitFullName(String fullname) {
        String[] names = fullname.trim().split(" ");

        if (names.length >= 1)
            return names;
        else
            return null;
    }

    /**
     * Treats null, empty and any path containing one of the known default avatar markers or the
     * text "null" as a default photo.
     */
    public static boolean isUsingDefaultPhoto(String userPhoto) {
        return (null == userPhoto || userPhoto.length() == 0 ||
                userPhoto.contains("images/avatars/") ||
                userPhoto.contains("sd_avatar_blue") ||
                userPhoto.contains("xlarge-user") ||
                userPhoto.contains("null"));
    }

    public static boolean isNotNull(String str) {
        // Rejects null, empty and the text "null" in any letter case, e.g. "NULL".
        return !TextUtils.isEmpty(str) && !"null".equalsIgnoreCase(str);
    }

    /**
     * Takes the first letter of the first and last name, falling back to the email's first letter
     * only when neither name gives one; "ann", "lee" gives "AL", and only "bob@x" gives "B".
     */
    public static String getInitial(String firstname, String lastname, String email) {
        String initial = "";

        if (!AppUtil.isNull(firstname))
            initial = initial + firstname.charAt(0);

        if (!AppUtil.isNull(lastname))
            initial = initial + lastname.charAt(0);

        if (!AppUtil.isNull(email) && initial.length() == 0) {
            initial = initial + email.charAt(0);
        }
        return (initial.toUpperCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the order the parcel constructor must read.
        dest.writeInt(userId);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);

        // Adding rest of fields
        dest.writeInt(memberId);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(imagePath);
        dest.writeString(imageLgPath);
        dest.writeString(imageXLgPath);
        dest.writeString(company);

        dest.writeInt(status);
        dest.writeInt(orgId);
        dest.writeInt(peopleId);
        if (teamAdmin)
            dest.writeInt(1);
        else
            dest.writeInt(0);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
