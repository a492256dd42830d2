/*
 * A pair of string lists, read and written by Gson under the "wifi" and "ip" keys, that can also
 * pass between Android components as a Parcelable.
 */
package prilatia.net.optixapp.geolocation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WifiPresence implements Parcelable {
    @SerializedName("wifi")
    @Expose
    private final ArrayList<String> wifiList;

    @SerializedName("ip")
    @Expose
    private final ArrayList<String> ipList;

    public WifiPresence(ArrayList<String> wifiList, ArrayList<String> ipList) {
        this.wifiList = wifiList;
        this.ipList = ipList;
    }

    /**
     * Reads wifi then ip, the same order writeToParcel writes them. Swapping either side would
     * load each list into the other field.
     */
    public WifiPresence(Parcel in) {
        wifiList = new ArrayList<>();
        in.readList(this.wifiList, String.class.getClassLoader());
        ipList = new ArrayList<>();
        in.readList(this.ipList, String.class.getClassLoader());
    }

    /**
     * A null field yields a new empty list on every call, so items added to that returned list are
     * not kept.
     */
    public ArrayList<String> getWifiList() {
        return wifiList == null ? new ArrayList<String>() : wifiList;
    }

    public ArrayList<String> getIpList() {
        return ipList == null ? new ArrayList<String>() : ipList;
    }

    /**
     * Raw Creator that the platform uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public WifiPresence createFromParcel(Parcel in) {
            return new WifiPresence(in);
        }

        public WifiPresence[] newArray(int size) {
            return new WifiPresence[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.wifiList);
        parcel.writeList(this.ipList);

    }
}
