/*
 * Holds one team's fields, filled in three ways: by the JSONObject constructors, by Gson reading
 * the @Expose fields, and by the Parcel constructor that undoes writeToParcel. The JSON path maps
 * snake_case keys by hand and derives memberSize, while only Gson and the Parcel fill members.
 * writeToParcel and Organization(Parcel) must handle the same fields in the same order, or every
 * later field reads shifted values.
 */
package prilatia.net.optixapp.teams.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.connect.directory.Member;

/**
 * A team (organization) at the venue, as the legacy API sends it (JSON) and as Retrofit reads it (Gson).
 * admin and membershipStatus are "1" when the user is an admin / an active member of the team.
 */
public class Organization implements Parcelable {

    @Expose
    @SerializedName("organization_id")
    public int organizationId;
    @Expose
    public String name;
    @Expose
    public String logo;
    @Expose
    public String profile;
    @Expose
    public String address;
    @Expose
    public String address2;
    @Expose
    public String city;
    @Expose
    public String postcode;
    @Expose
    public String country;
    @Expose
    public String taxNumber;
    @Expose
    public String website;
    @Expose
    public String twitter;
    @Expose
    public String twitterUsername;
    @Expose
    public String industry;
    @Expose
    @SerializedName("hq_city")
    public String headquarter;
    @Expose
    public List<String> specialties;
    @Expose
    public String admin = "0";
    @Expose
    public String membershipStatus = "0";
    @Expose
    public String paymentMethodExempt = "0";
    @Expose
    public int memberSize;
    @Expose
    @SerializedName("list_on_directory")
    public boolean listOnDirectory;
    /**
     * Never set by the JSON constructors, so a team built from a JSONObject has null members even
     * when that JSON has people.
     */
    @Expose
    @SerializedName("people")
    public List<Member> members;

    public Organization(JSONObject json) {
        this(json, false);
    }

    /**
     * @param fromMemberProfile true for the teams listed in a member's profile, which carry no people
     */
    public Organization(JSONObject json, boolean fromMemberProfile) {
        // Prefers organization_id, then id, then 0: {"organization_id":3,"id":7} gives 3, and
        // {"id":7} gives 7.
        organizationId = json.optInt("organization_id", json.optInt("id"));
        name = optString(json, "name");
        logo = optString(json, "logo");
        profile = optString(json, "profile");
        address = optString(json, "address");
        address2 = optString(json, "address2");
        city = optString(json, "city");
        postcode = optString(json, "postcode");
        country = optString(json, "country");
        taxNumber = optString(json, "tax_number");
        website = optString(json, "website");
        twitter = optString(json, "twitter");
        twitterUsername = optString(json, "twitter_username");
        industry = optString(json, "industry");
        headquarter = optString(json, "hq_city");
        // These three use optString with "0" as the fallback, so a missing key gives "0" and a
        // number is turned into text, e.g. 1 becomes "1".
        admin = json.optString("admin", "0");
        membershipStatus = json.optString("membership_status", "0");
        paymentMethodExempt = json.optString("payment_method_exempt", "0");
        // A missing key gives false.
        listOnDirectory = json.optBoolean("list_on_directory");
        // specialties stays null when the key is missing; getTeamSpecialty turns that into an
        // empty list.
        JSONArray specialtiesJson = json.optJSONArray("specialties");
        if (specialtiesJson != null) {
            specialties = new ArrayList<>();
            for (int i = 0; i < specialtiesJson.length(); i++) {
                specialties.add(specialtiesJson.optString(i));
            }
        }
        // The people array is used only to count members, and only when member_size is missing.
        // With no member_size and four people, memberSize is 4. With fromMemberProfile true it is
        // 0, because people is then skipped.
        JSONArray people = fromMemberProfile ? null : json.optJSONArray("people");
        memberSize = json.optInt("member_size", people != null ? people.length() : 0);
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so both give a Java null here
     * rather than a text form of the null.
     */
    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /** The team's specialties, never null. */
    public List<String> getTeamSpecialty() {
        // Returns the stored list itself when present, so edits to it change this team; the fresh
        // empty list is not kept.
        return specialties != null ? specialties : new ArrayList<String>();
    }

    protected Organization(Parcel in) {
        organizationId = in.readInt();
        name = in.readString();
        logo = in.readString();
        profile = in.readString();
        address = in.readString();
        address2 = in.readString();
        city = in.readString();
        postcode = in.readString();
        country = in.readString();
        taxNumber = in.readString();
        website = in.readString();
        twitter = in.readString();
        twitterUsername = in.readString();
        industry = in.readString();
        headquarter = in.readString();
        // A null list written by writeStringList or writeTypedList comes back as null, so the null
        // specialties and members of a JSON-built team survive parcelling.
        specialties = in.createStringArrayList();
        admin = in.readString();
        membershipStatus = in.readString();
        paymentMethodExempt = in.readString();
        memberSize = in.readInt();
        // The boolean travels as one byte, 1 or 0, matching writeToParcel.
        listOnDirectory = in.readByte() != 0;
        members = in.createTypedArrayList(Member.CREATOR);
    }

    /**
     * The field order here is the contract with Organization(Parcel): a new field must go in at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(organizationId);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(profile);
        dest.writeString(address);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(postcode);
        dest.writeString(country);
        dest.writeString(taxNumber);
        dest.writeString(website);
        dest.writeString(twitter);
        dest.writeString(twitterUsername);
        dest.writeString(industry);
        dest.writeString(headquarter);
        dest.writeStringList(specialties);
        dest.writeString(admin);
        dest.writeString(membershipStatus);
        dest.writeString(paymentMethodExempt);
        dest.writeInt(memberSize);
        dest.writeByte((byte) (listOnDirectory ? 1 : 0));
        dest.writeTypedList(members);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds teams passed in intents, such as the "team" extra that TeamAddUserActivity reads.
     */
    public static final Creator<Organization> CREATOR = new Creator<Organization>() {
        @Override
        public Organization createFromParcel(Parcel in) {
            return new Organization(in);
        }

        @Override
        public Organization[] newArray(int size) {
            return new Organization[size];
        }
    };
}
