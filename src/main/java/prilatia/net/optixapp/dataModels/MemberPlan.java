/*
 * Built either from a server JSON object or from a Parcel, and writeToParcel writes every field in
 * the order the Parcel constructor reads it. The JSON constructor fills only what the server
 * sends: credit, member discount and credit unit stay 0, 0 and MONEY until callers set them, and
 * price can also be replaced afterwards. One Subscriber or Access is made per JSON object in the
 * "subscribers" and "access" arrays. They are kept in lists that the getters return directly, so
 * callers share those lists with the plan.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import prilatia.net.optixapp.utilities.AppUtil;

/**
 * A plan of a venue, or a member's or team's subscription to one: its price and billing period,
 * when it starts and ends, its subscribers and what it gives access to. Dates are unix seconds.
 */
public class MemberPlan implements Parcelable {

    /** Status of a plan the member has declined. */
    public static final int MEMBERPLAN_DECLINED = 2;

    /** Who a booking's plan usage belongs to. */
    public enum Type {
        NO_PLAN, MEMBER, TEAM
    }

    /** What a plan's credit is counted in. */
    public enum CreditUnit {
        DAY, HOUR, MONEY
    }

    private final int planId;
    private final String planName;
    private final int venueId;
    private final int status;
    /**
     * Not final because setPrice may replace the server price after parsing.
     */
    private float price;
    private final float setupFee;
    private final float deposit;
    private final String period;
    private final int effectiveDate;
    private final int expiryDate;
    private final int individualUsage;
    private final int privatePlan;
    /**
     * Neither credit nor memberDiscount is read from the JSON; only their setters and the Parcel
     * constructor set them.
     */
    private float credit;
    private float memberDiscount;
    /**
     * Stays MONEY for plans read from JSON, since that constructor never changes it.
     */
    private CreditUnit creditUnit = CreditUnit.MONEY;
    /**
     * Final and filled in place by both constructors, including readTypedList in the Parcel one.
     */
    private final ArrayList<Subscriber> subscriberArrayList = new ArrayList<>();
    private final ArrayList<Access> accessArrayList = new ArrayList<>();

    /**
     * Missing numbers read as 0 (status and dates) and prices as 0; a plan without "period" is a
     * one-off plan.
     */
    public MemberPlan(JSONObject json) {
        // A missing plan or venue id becomes -1, unlike the other numbers, which fall back to 0.
        planId = json.optInt("plan_id", -1);
        planName = json.optString("name", "");
        venueId = json.optInt("venue_id", -1);
        status = json.optInt("status", 0);
        // optDouble also accepts a numeric string, e.g. "12.5".
        price = (float) json.optDouble("price", 0);
        setupFee = (float) json.optDouble("setup_fee", 0);
        deposit = (float) json.optDouble("deposit", 0);
        period = json.optString("period", "");
        effectiveDate = json.optInt("effective_date", 0);
        expiryDate = json.optInt("expiry_date", 0);
        individualUsage = json.optInt("individual_usage", 0);
        privatePlan = json.optInt("private", 0);
        JSONArray subscribers = json.optJSONArray("subscribers");
        if (subscribers != null) {
            for (int i = 0; i < subscribers.length(); i++) {
                JSONObject subscriber = subscribers.optJSONObject(i);
                // Entries that are not objects, such as null or a number, are skipped rather than
                // failing the whole plan.
                if (subscriber != null)
                    subscriberArrayList.add(new Subscriber(subscriber));
            }
        }
        JSONArray access = json.optJSONArray("access");
        if (access != null) {
            for (int i = 0; i < access.length(); i++) {
                // Same rule as for subscribers: entries that are not objects are left out.
                JSONObject accessJson = access.optJSONObject(i);
                if (accessJson != null)
                    accessArrayList.add(new Access(accessJson));
            }
        }
    }

    public MemberPlan(Parcel in) {
        planId = in.readInt();
        planName = in.readString();
        venueId = in.readInt();
        status = in.readInt();
        price = in.readFloat();
        setupFee = in.readFloat();
        deposit = in.readFloat();
        period = in.readString();
        effectiveDate = in.readInt();
        expiryDate = in.readInt();
        individualUsage = in.readInt();
        privatePlan = in.readInt();
        credit = in.readFloat();
        memberDiscount = in.readFloat();
        // The unit travels as its enum name, written with name() in writeToParcel; valueOf throws
        // if the string matches no constant.
        creditUnit = CreditUnit.valueOf(in.readString());
        // Appends to the final lists, which are still empty here because field initialisers run
        // before the constructor body.
        in.readTypedList(subscriberArrayList, Subscriber.CREATOR);
        in.readTypedList(accessArrayList, Access.CREATOR);
    }

    public static final Creator<MemberPlan> CREATOR = new Creator<MemberPlan>() {
        @Override
        public MemberPlan createFromParcel(Parcel in) {
            return new MemberPlan(in);
        }

        @Override
        public MemberPlan[] newArray(int size) {
            return new MemberPlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; a new field must go at the same position in both.
        dest.writeInt(planId);
        dest.writeString(planName);
        dest.writeInt(venueId);
        dest.writeInt(status);
        dest.writeFloat(price);
        dest.writeFloat(setupFee);
        dest.writeFloat(deposit);
        dest.writeString(period);
        dest.writeInt(effectiveDate);
        dest.writeInt(expiryDate);
        dest.writeInt(individualUsage);
        dest.writeInt(privatePlan);
        dest.writeFloat(credit);
        dest.writeFloat(memberDiscount);
        dest.writeString(creditUnit.name());
        dest.writeTypedList(subscriberArrayList);
        dest.writeTypedList(accessArrayList);
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public int getVenueId() {
        return venueId;
    }

    public int getStatus() {
        return status;
    }

    public float getPrice() {
        return price;
    }

    /**
     * The only way to change price after construction; both formatted prices use the new value.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public float getSetupFee() {
        return setupFee;
    }

    public float getDeposit() {
        return deposit;
    }

    /** The billing period, e.g. "month" or "year"; empty for a one-off plan. */
    public String getPeriod() {
        return period;
    }

    public int getEffectiveDate() {
        return effectiveDate;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    /** 1 when the plan is charged per subscriber. */
    public int getIndividualUsage() {
        return individualUsage;
    }

    /** 1 for a plan that is not offered to the public. */
    public int getPrivatePlan() {
        return privatePlan;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public void setMemberDiscount(float memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public void setCreditUnit(CreditUnit creditUnit) {
        this.creditUnit = creditUnit;
    }

    /**
     * Returns the plan's own list, so a caller's changes show up in the plan and in a later
     * writeToParcel.
     */
    public ArrayList<Subscriber> getSubscriberArrayList() {
        return subscriberArrayList;
    }

    public ArrayList<Access> getAccessArrayList() {
        return accessArrayList;
    }

    /**
     * Uses AppUtil.isNull on period, which the JSON constructor sets to "" when the key is
     * missing.
     */
    public boolean isOneOffPlan() {
        return AppUtil.isNull(period);
    }

    public boolean isYearlyPlan() {
        // Compares ignoring case, so "Year" and "YEAR" count but "yearly" does not.
        return "year".equalsIgnoreCase(period);
    }

    /** The price with the currency symbol, e.g. "$120.00". */
    public String getActualPriceFormatted(String currencySymbol) {
        return AppUtil.formatCurrencyTwoDecimal(currencySymbol, price);
    }

    /** The price of all subscribers of a plan charged per subscriber. */
    public String getActualPriceFormatted(String currencySymbol, int subscribers) {
        // Multiplies before formatting; e.g. a price of 40 with 3 subscribers formats 120.
        return AppUtil.formatCurrencyTwoDecimal(currencySymbol, price * subscribers);
    }
}
