/*
 * Holds one plan usage record (amount used, amount remaining, percentage used) built from a JSON
 * object, plus per-member breakdowns found in nested objects under the same JSON object. Each
 * nested member entry adds a display name and, when it has its own "usage" object, a recursively
 * parsed Usage, so the structure can be several levels deep. The parcel constructor and
 * writeToParcel must keep the same field order, because Android parcels are read back in exactly
 * the order they were written.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.utilities.AppUtil;

public class Usage implements Parcelable {

    /**
     * Stays 0 when the JSON has no "used" key or its value does not parse as a double.
     */
    public double used;
    public double remaining = 0;
    public double percentageUsed = 0;
    public ArrayList<Integer> planMemberId;
    public ArrayList<String> planMemberName;
    public ArrayList<Usage> memberUsage;

    /**
     * Reads the three doubles, the two plain lists and the typed list in the order writeToParcel
     * writes them, and rebuilds nested member usages through CREATOR.
     */
    public Usage(Parcel in) {
        used = in.readDouble();
        remaining = in.readDouble();
        percentageUsed = in.readDouble();
        planMemberId = new ArrayList<>();
        planMemberName = new ArrayList<>();
        in.readList(planMemberId, Integer.class.getClassLoader());
        in.readList(planMemberName, String.class.getClassLoader());
        memberUsage = new ArrayList<>();
        in.readTypedList(memberUsage, Usage.CREATOR);
    }

    public Usage(JSONObject usageObject) {
        if(usageObject.has("used")) {
            // The value is read as a string and then parsed, so both 12.5 and "12.5" give 12.5,
            // while "n/a" falls to 0 instead of throwing.
            String usedString = usageObject.optString("used");
            try {
                used = Double.parseDouble(usedString);
            } catch (NumberFormatException e) {
                used = 0;
            }
        }
        if (usageObject.has("remaining"))
            remaining = usageObject.optDouble("remaining");
        if (usageObject.has("percentage_used"))
            percentageUsed = usageObject.optDouble("percentage_used");

        planMemberId = new ArrayList<>();
        planMemberName = new ArrayList<>();
        memberUsage = new ArrayList<>();

        // Every key is scanned, including "used", "remaining" and "percentage_used"; only values
        // that are JSON objects are treated as member entries.
        for (Iterator<String> iter = usageObject.keys(); iter.hasNext();) {
            String key = iter.next();
            try {
                Object object = usageObject.get(key);
                if (object instanceof JSONObject) {
                    JSONObject memberDataObject = (JSONObject) usageObject.get(key);
                    String memberName = memberDataObject.optString("name");
                    String memberLastname = memberDataObject.optString("surname");
                    String memberEmail = memberDataObject.optString("email");
                    // Uses the formatted first and last name when both pass AppUtil.isNull,
                    // otherwise the member's email, e.g. name "Ann" with no surname shows the
                    // email.
                    if (!AppUtil.isNull(memberName) && !AppUtil.isNull(memberLastname))
                        memberName = AppUtil.formatUserName(memberName, memberLastname);
                    else
                        memberName = memberEmail;
                    planMemberName.add(memberName);

                    if (memberDataObject.has("usage") && memberDataObject.get("usage") instanceof JSONObject) {
                        // Member usage is parsed with this same constructor, so a member's own
                        // nested entries are expanded too.
                        Usage memberUsageObject = new Usage((JSONObject) memberDataObject.get("usage"));
                        memberUsage.add(memberUsageObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Member ids come from the keys and are collected for every integer-parsable key,
            // separately from the name and usage lists above.
            if (AppUtil.isNumberParsableInt(key))
                planMemberId.add(Integer.parseInt(key));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(used);
        dest.writeDouble(remaining);
        dest.writeDouble(percentageUsed);
        dest.writeList(planMemberId);
        dest.writeList(planMemberName);
        dest.writeTypedList(memberUsage);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Usage createFromParcel(Parcel in) {
            return new Usage(in);
        }

        @Override
        public Usage[] newArray(int size) {
            return new Usage[size];
        }
    };
}
