/*
 * Holds one access plan entry read from a JSON object and carries it between Android components as
 * a Parcelable. The JSON constructor fills every field, using defaults for missing keys. The
 * Parcel constructor reads the same fields back in the exact order writeToParcel writes them. The
 * two getters turn stored values into display text.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

import prilatia.net.optixapp.utilities.AppUtil;

public class Access implements Parcelable {

    /**
     * Unit of the credit amount; the JSON constructor maps only days and hours to their own
     * constants, and any other or missing unit becomes CAD.
     */
    public enum CreditUnit
    {
        Days, Hours, CAD
    }


    public int planId;
    public String venueId;
    public int locationId;
    public String  locationName;
    public String name;
    public String workspaceTypeId;
    public String workspaceId;

    /**
     * Amount of credit, counted in unit; -1 marks unlimited credit.
     */
    public float credit;
    public CreditUnit unit;
    public float price;
    public float memberDiscount;
    public String workspaceName;
    public String workspaceType;

    /**
     * The JSON constructor puts at most one Usage here, taken from the usage object.
     */
    public ArrayList<Usage> usages;

    public Access(JSONObject jsonObject){

        planId = jsonObject.optInt("plan_id");
        venueId = jsonObject.optString("venue_id");
        locationId = jsonObject.optInt("location_id", -1);
        locationName = jsonObject.optString("location_name");
        name = jsonObject.optString("name");
        workspaceTypeId = jsonObject.optString("ws_type");

        workspaceId = jsonObject.optString("ws_id");

        // "unlimited" credit is stored as -1
        String creditString = jsonObject.optString("credit","-1");
        // Example: credit "unlimited" in any case gives -1, and credit "5" gives 5. A missing key
        // gives the string "-1", which is not "unlimited", so optDouble then falls back to 0.
        if (creditString.toLowerCase().compareTo("unlimited") != 0)
            credit = (float)jsonObject.optDouble("credit", 0f);
        else
            credit = -1f;

        String unitString = jsonObject.optString("unit", "").toLowerCase();
        if (unitString.compareTo("days") == 0)
            unit = CreditUnit.Days;
        else if (unitString.compareTo("hours") == 0)
            unit = CreditUnit.Hours;
        else
            unit = CreditUnit.CAD;

        price = (float)jsonObject.optDouble("price", 0);
        memberDiscount = (float)jsonObject.optDouble("member_discount", 0);
        workspaceName = jsonObject.optString("workspace_name");
        workspaceType = jsonObject.optString("workspace_type");

        usages = new ArrayList<>();
        // If usage holds an array or a non-object value, optJSONObject returns null and the list
        // stays empty.
        if(jsonObject.has("usage")){
            JSONObject usageJson = jsonObject.optJSONObject("usage");

            if(usageJson!=null){

                Usage usage = new Usage(usageJson);
                usages.add(usage);
            }
        }

    }

    public Access(Parcel in) {
        planId = in.readInt();
        venueId = in.readString();
        locationId = in.readInt();
        locationName = in.readString();
        name = in.readString();
        workspaceTypeId = in.readString();
        workspaceId = in.readString();
        credit = in.readFloat();
        // unit travels as its enum name; valueOf throws if the name does not match a constant.
        unit = CreditUnit.valueOf(in.readString());
        price = in.readFloat();
        memberDiscount = in.readFloat();
        workspaceName = in.readString();
        workspaceType = in.readString();
        usages = new ArrayList<>();
        in.readTypedList(usages, Usage.CREATOR);
    }

    public static final Creator<Access> CREATOR = new Creator<Access>() {
        @Override
        public Access createFromParcel(Parcel in) {
            return new Access(in);
        }

        @Override
        public Access[] newArray(int size) {
            return new Access[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since the values are read back
     * by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planId);
        dest.writeString(venueId);
        dest.writeInt(locationId);
        dest.writeString(locationName);
        dest.writeString(name);
        dest.writeString(workspaceTypeId);
        dest.writeString(workspaceId);
        dest.writeFloat(credit);
        dest.writeString(unit.name());
        dest.writeFloat(price);
        dest.writeFloat(memberDiscount);
        dest.writeString(workspaceName);
        dest.writeString(workspaceType);
        dest.writeTypedList(usages);
    }

    public String getLocationName(){

        if(locationName==null || AppUtil.isNull(locationName)){

            return "";
        }else{

            return locationName;
        }
    }

    /**
     * When credit is above 1, returns the enum name as-is, e.g. 3 Days gives "Days". For 1, 0 or
     * unlimited (-1) it returns the singular, e.g. 1 Hours gives "Hour". CAD stays "CAD" in both
     * branches.
     */
    public String formattedUnit(){

        String formattedUnitString;
        if(credit > 1){

             formattedUnitString =unit+"";

        }else{

            if(unit == CreditUnit.Days){

                formattedUnitString = "Day";

            }else if(unit == CreditUnit.Hours){

                formattedUnitString = "Hour";

            }else{

                formattedUnitString = unit+"";
            }
        }

        return formattedUnitString;
    }
}
