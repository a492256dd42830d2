/*
 * Parcelable record for one subscriber, filled from JSON with -1 for each missing numeric field
 * and an empty string for missing text, since optString without a default returns "".
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Subscriber implements Parcelable{
    public int opId;
    public int peopleId;
    public int userId;
    public int startTimestamp;
    public int endTimestamp;
    public String name;
    public String surname;
    public String email;

    public Subscriber(JSONObject jsonObject) {
        opId = jsonObject.optInt("op_id", -1);
        peopleId = jsonObject.optInt("people_id", -1);
        // A missing start or end timestamp reads as -1, which callers must tell apart from a real
        // time.
        startTimestamp = jsonObject.optInt("start_timestamp", -1);
        endTimestamp = jsonObject.optInt("end_timestamp", -1);
        userId = jsonObject.optInt("user_id", -1);
        name = jsonObject.optString("name");
        surname = jsonObject.optString("surname");
        email = jsonObject.optString("email");
    }

    /**
     * The read order puts userId after the two timestamps, unlike the field declarations, and must
     * stay in step with writeToParcel.
     */
    public Subscriber(Parcel in) {
        opId = in.readInt();
        peopleId = in.readInt();
        startTimestamp = in.readInt();
        endTimestamp = in.readInt();
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        email = in.readString();
    }

    public static final Creator<Subscriber> CREATOR = new Creator<Subscriber>() {
        @Override
        public Subscriber createFromParcel(Parcel in) {
            return new Subscriber(in);
        }

        @Override
        public Subscriber[] newArray(int size) {
            return new Subscriber[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads: opId, peopleId, both timestamps,
     * userId, then the three strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opId);
        dest.writeInt(peopleId);
        dest.writeInt(startTimestamp);
        dest.writeInt(endTimestamp);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(email);
    }
}
