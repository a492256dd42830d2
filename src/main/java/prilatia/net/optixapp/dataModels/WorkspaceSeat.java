/*
 * Holds one bookable seat in a workspace, read from JSON with -1, false or empty-string fallbacks
 * and passed between Android components as a Parcelable. The boolean availability is stored in the
 * parcel as an int, and the parcel constructor reads the fields in the same order writeToParcel
 * writes them.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WorkspaceSeat implements Parcelable {

    public final int seatId;
    public final int label;
    public final boolean available;
    public final String availableFrom;
    public final int maxDuration;


    public WorkspaceSeat(JSONObject jsonObject) {
        this.seatId = jsonObject.optInt("seat_id", -1);
        this.label = jsonObject.optInt("label", -1);
        this.available = jsonObject.optBoolean("available", false);
        // org.json's optString without a default gives an empty string when "available_from" is
        // missing.
        this.availableFrom = jsonObject.optString("available_from");
        this.maxDuration = jsonObject.optInt("max_duration", -1);
    }

    public WorkspaceSeat(Parcel in) {
        this.seatId = in.readInt();
        this.label = in.readInt();

        // Only 1 reads as available; writeToParcel writes 1 for true and 0 for false.
        if (in.readInt() == 1)
            this.available = true;
        else
            this.available = false;

        this.availableFrom = in.readString();
        this.maxDuration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the parcel constructor.
        dest.writeInt(seatId);
        dest.writeInt(label);

        if (available)
            dest.writeInt(1);
        else
            dest.writeInt(0);

        dest.writeString(availableFrom);
        dest.writeInt(maxDuration);
    }

    public static final Creator<WorkspaceSeat> CREATOR = new Creator<WorkspaceSeat>() {
        @Override
        public WorkspaceSeat createFromParcel(Parcel in) {
            return new WorkspaceSeat(in);
        }

        @Override
        public WorkspaceSeat[] newArray(int size) {
            return new WorkspaceSeat[size];
        }
    };
}
