/*
 * Holds the summary of one invoice: ids, amounts, timestamps, status, currency and flags. It is
 * read from JSON with defaults for missing keys, or rebuilt from a Parcel. The numeric status code
 * is mapped to InvoiceStatus once at construction, and getStatusString turns that status plus the
 * overdue and due flags into localized text. DetailInvoice extends both constructors and
 * writeToParcel, so the order used here fixes where its own fields start in a parcel. The nested
 * Type enum maps invoice type strings to constants and does not depend on the other members.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import prilatia.net.optixapp.R;

public class Invoice implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
    /**
     * All fields except memberAnonymity are final and set once by one of the two constructors.
     */
    public final String invoiceId;
    public final int memberId;
    public final int orgId;
    public final String venueId;
    public final float subtotal;
    public final float tax;
    public final float total;
    public final float setupFee;
    public final float deposit;
    /**
     * Timestamps are ints and default to 0 when missing.
     */
    public final int createdTimeStamp;
    public final int dueTimestamp;
    public final int paidTimestamp;
    public final InvoiceStatus status;
    public final String dueDate;
    public final String createdDate;
    public final String currency;
    /**
     * overdue and due are boxed Booleans, but both constructors always assign them, so the
     * unboxing in getStatusString never meets null.
     */
    public final Boolean overdue;
    public final Boolean due;
    public final String stripeUserId;
    public final boolean prorated;
    public final String description;
    public final String invoiceNumber;
    public final float taxRate;
    public Boolean memberAnonymity;
    public final String statusString;
    public final String currencySymbol;

    /**
     * Missing keys fall back to -1 for the member and org ids, 0 for amounts and timestamps, false
     * for flags and an empty string for text.
     */
    public Invoice(JSONObject jInvoice) {

        invoiceId = jInvoice.optString("invoice_id", "");
        memberId = jInvoice.optInt("member_id", -1);
        orgId = jInvoice.optInt("org_id", -1);
        venueId = jInvoice.optString("venue_id", "");
        subtotal = (float) jInvoice.optDouble("subtotal", 0);
        tax = (float) jInvoice.optDouble("tax", 0);
        total = (float) jInvoice.optDouble("total", 0);
        setupFee = (float) jInvoice.optDouble("setup_fee", 0d);
        deposit = (float) jInvoice.optDouble("deposit", 0d);
        createdTimeStamp = jInvoice.optInt("created_timestamp", 0);
        dueTimestamp = jInvoice.optInt("due_timestamp", 0);
        paidTimestamp = jInvoice.optInt("paid_timestamp", 0);
        // 1 - pending, 2 - paid, anything else - void
        int statusTmp = jInvoice.optInt("status", 0);
        // Example: status 2 gives PAID, while a missing status, 0 or 3 all give VOID.
        if (statusTmp == 1)
            status = InvoiceStatus.PENDING;
        else if (statusTmp == 2)
            status = InvoiceStatus.PAID;
        else
            status = InvoiceStatus.VOID;

        dueDate = jInvoice.optString("due_date", "");
        createdDate = jInvoice.optString("created_date", "");
        currency = jInvoice.optString("currency", "");
        overdue = jInvoice.optBoolean("overdue", false);
        due = jInvoice.optBoolean("due", false);
        stripeUserId = jInvoice.optString("stripe_user_id", "");
        statusString = jInvoice.optString("status_string", "");
        currencySymbol = jInvoice.optString("currency_symbol", "");
        prorated = jInvoice.optBoolean("prorated", false);
        description = jInvoice.optString("item_description", "");
        invoiceNumber = jInvoice.optString("number", "");
        taxRate = (float) jInvoice.optDouble("tax_rate", 0);

    }

    /**
     * Checks in priority order: VOID, then PAID, then overdue before due. A pending invoice that
     * is neither overdue nor due yields an empty string, and the statusString field from JSON is
     * not consulted.
     */
    public String getStatusString (Context context) {
        if (this.status == InvoiceStatus.VOID)
            return context.getString(R.string.invoice_statusVoid);
        if (this.status == InvoiceStatus.PAID)
            return context.getString(R.string.invoice_statusPaid);
        if (this.overdue)
            return context.getString(R.string.invoice_statusOverdue);
        else if (this.due)
            return context.getString(R.string.invoice_statusDue);
        else
            return "";
    }

    public Invoice(Parcel in) {
        invoiceId = in.readString();
        memberId = in.readInt();
        orgId = in.readInt();
        venueId = in.readString();
        subtotal = in.readFloat();
        tax = in.readFloat();
        total = in.readFloat();
        setupFee = in.readFloat();
        deposit = in.readFloat();
        createdTimeStamp = in.readInt();
        dueTimestamp = in.readInt();
        paidTimestamp = in.readInt();
        // status is carried as its enum name and rebuilt with valueOf, which throws on an unknown
        // name.
        status = InvoiceStatus.valueOf(in.readString());
        dueDate = in.readString();
        createdDate = in.readString();
        currency = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, as writeToParcel writes
        // them.
        overdue = in.readByte() != 0;
        due = in.readByte() != 0;
        stripeUserId = in.readString();
        statusString = in.readString();
        currencySymbol = in.readString();
        prorated = in.readByte() != 0;
        description = in.readString();
        invoiceNumber = in.readString();
        taxRate = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to the order or set of fields here must be mirrored in the Parcel constructor,
     * and DetailInvoice's fields follow right after taxRate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceId);
        dest.writeInt(memberId);
        dest.writeInt(orgId);
        dest.writeString(venueId);
        dest.writeFloat(subtotal);
        dest.writeFloat(tax);
        dest.writeFloat(total);
        dest.writeFloat(setupFee);
        dest.writeFloat(deposit);
        dest.writeInt(createdTimeStamp);
        dest.writeInt(dueTimestamp);
        dest.writeInt(paidTimestamp);
        dest.writeString(status.name());
        dest.writeString(dueDate);
        dest.writeString(createdDate);
        dest.writeString(currency);
        dest.writeByte((byte) (overdue ? 1 : 0));
        dest.writeByte((byte) (due ? 1 : 0));
        dest.writeString(stripeUserId);
        dest.writeString(statusString);
        dest.writeString(currencySymbol);
        dest.writeByte((byte) (prorated ? 1 : 0));
        dest.writeString(description);
        dest.writeString(invoiceNumber);
        dest.writeFloat(taxRate);
    }

    public enum InvoiceStatus {
        PENDING, PAID, VOID
    }

    public enum Type {
        INVOICE_TYPE_MEMBER("member"),
        INVOICE_TYPE_ORGANIZATION("organization");

        public final String stringValue;

        Type(final String stringValue) {
            this.stringValue = stringValue;
        }

        /**
         * Matches case-insensitively, so "Organization" or "MEMBER" are accepted; any other value,
         * including null, throws IllegalArgumentException.
         */
        public static Type ofStringValue(final String value) {
            if (INVOICE_TYPE_ORGANIZATION.stringValue.equalsIgnoreCase(value)) {
                return INVOICE_TYPE_ORGANIZATION;
            } else if (INVOICE_TYPE_MEMBER.stringValue.equalsIgnoreCase(value)) {
                return INVOICE_TYPE_MEMBER;
            }
            throw new IllegalArgumentException("Unknown invoice type");
        }
    }
}
