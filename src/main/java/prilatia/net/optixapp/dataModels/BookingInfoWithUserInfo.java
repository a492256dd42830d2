/*
 * Immutable record of one booking together with the booking user's name and image, built from JSON
 * or rebuilt from a Parcel. Missing JSON keys become -1 for most ids and times, 0 for userId and
 * memberId, and an empty string for text, so callers can test for these defaults instead of null.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BookingInfoWithUserInfo implements Parcelable {

    public final int bookingId;
    public final String bookingTitle;
    public final int locationId;
    public final int wsId;
    public final String wsName;
    public final int checkinTime;
    public final int checkoutTime;
    public final int userId;
    public final int memberId;
    public final String userFirstname;
    public final String userLastname;
    public final String userImagePath;
    public final int planId;

    public BookingInfoWithUserInfo(JSONObject jsonObj) {

        bookingId = jsonObj.optInt("booking_id", -1);
        bookingTitle = jsonObj.optString("title", "");
        locationId = jsonObj.optInt("location_id", -1);

        // Workspace id and name come from the nested workspace object; without it they default to
        // -1 and an empty string.
        JSONObject wObj = jsonObj.optJSONObject("workspace");
        if (wObj == null) {

            wsId = -1;
            wsName = "";
        } else {

            wsId = wObj.optInt("ws_id", -1);
            wsName = wObj.optString("name", "");
        }

        // Check-in and check-out are kept as int timestamps; -1 means the key was missing or not a
        // number.
        checkinTime = jsonObj.optInt("check_in_timestamp", -1);
        checkoutTime = jsonObj.optInt("check_out_timestamp", -1);
        userId = jsonObj.optInt("user_id");
        memberId = jsonObj.optInt("member_id");
        userFirstname = jsonObj.optString("user_name", "");
        userLastname = jsonObj.optString("user_surname", "");
        userImagePath = jsonObj.optString("user_image", "");
        planId = jsonObj.optInt("plan_id", -1);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; adding a field needs a
     * matching change in both.
     */
    public BookingInfoWithUserInfo(Parcel in) {

        bookingId = in.readInt();
        bookingTitle = in.readString();
        locationId = in.readInt();
        wsId = in.readInt();
        wsName = in.readString();
        checkinTime = in.readInt();
        checkoutTime = in.readInt();
        userId = in.readInt();
        memberId = in.readInt();
        userFirstname = in.readString();
        userLastname = in.readString();
        userImagePath = in.readString();
        planId = in.readInt();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public BookingInfoWithUserInfo createFromParcel(Parcel in) {
            return new BookingInfoWithUserInfo(in);
        }

        @Override
        public BookingInfoWithUserInfo[] newArray(int size) {
            return new BookingInfoWithUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the flattened wsId and wsName rather than the nested workspace object, so the parcel
     * holds only what the fields hold.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(bookingId);
        dest.writeString(bookingTitle);
        dest.writeInt(locationId);
        dest.writeInt(wsId);
        dest.writeString(wsName);
        dest.writeInt(checkinTime);
        dest.writeInt(checkoutTime);
        dest.writeInt(userId);
        dest.writeInt(memberId);
        dest.writeString(userFirstname);
        dest.writeString(userLastname);
        dest.writeString(userImagePath);
        dest.writeInt(planId);
    }
}
