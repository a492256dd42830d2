/*
 * Parcelable value for one weekday's opening hours: a weekday number, a day label, a closed flag,
 * and opening and closing times as minute counts that getOperationHourAsString formats through
 * AppUtil.timeString. Only weekday and day carry Gson annotations; the other fields are set
 * through the constructor or the parcel.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.utilities.AppUtil;

public class OperationHour implements Parcelable {

    @SerializedName("weekday")
    @Expose
    public int weekday;

    public boolean isClosed;
    @SerializedName("day")
    @Expose
    public String day;

    public int openingAtDayMinutes;
    public int closingAtDayMinutes;

    public OperationHour(int weekday, String day, boolean isClosed, int openingAtDayMinutes, int closingAtDayMinutes) {
        this.weekday = weekday;
        this.day = day;
        this.isClosed = isClosed;
        this.openingAtDayMinutes = openingAtDayMinutes;
        this.closingAtDayMinutes = closingAtDayMinutes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with the boolean carried as a
     * byte where any non-zero value means closed; changing one side without the other misreads
     * every later field.
     */
    protected OperationHour(Parcel in) {
        weekday = in.readInt();
        day = in.readString();
        isClosed = in.readByte() != 0;
        openingAtDayMinutes = in.readInt();
        closingAtDayMinutes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weekday);
        dest.writeString(day);
        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeInt(openingAtDayMinutes);
        dest.writeInt(closingAtDayMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOperationHourAsString(Context context) {
        // A closed day shows the fixed text "Closed" and ignores both minute values.
        if (isClosed)  return "Closed";
        return AppUtil.timeString(context, openingAtDayMinutes) + " - " + AppUtil.timeString(context, closingAtDayMinutes);
    }

    public static final Creator<OperationHour> CREATOR = new Creator<OperationHour>() {
        @Override
        public OperationHour createFromParcel(Parcel in) {
            return new OperationHour(in);
        }

        @Override
        public OperationHour[] newArray(int size) {
            return new OperationHour[size];
        }
    };
}
