/*
 * Parcelable payment method built from a JSON card or bank-account object: it derives a display
 * type name, maps that name to a CardType, picks the last-digits field that fits the type, and
 * reads the default flag from whichever of three keys is present. The Parcel constructor and
 * writeToParcel carry the same eight values in the same order, with the enum stored by its name.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PaymentMethod implements Parcelable {
    public static final int TYPE_CREDIT_CARD = 1;
    public static final int TYPE_BANK_ACCOUNT = 2;
    public static final String TYPE_CREDIT_CARD_STRING = "credit_card";
    public static final String TYPE_BANK_ACCOUNT_STRING = "bank_account";
    public static final String TYPE_VERIFY_BANK_ACCOUNT_STRING = "verify_bank_account";

    public final int paymentId;
    public final int processorId;
    public final int typeId;
    public final CardType type;
    public final String typeName;
    public final String last4;
    public boolean defaultCard;
    public boolean isVerified;

    public PaymentMethod(JSONObject cardJson) {
        paymentId = cardJson.optInt("pm_id", 0);
        processorId = cardJson.optInt("processor_id", 0);
        typeId = cardJson.optInt("type_id", 0);
        // Bank accounts build a name from account_type with its first letter capitalised, e.g.
        // "checking" becomes "Checking account" and a missing value gives "Bank account"; a value
        // of one character or none is left out, giving " account".
        if (typeId == TYPE_BANK_ACCOUNT) {
            String accountType = cardJson.optString("account_type", "Bank");
            StringBuilder typeNameBuilder = new StringBuilder();
            if (accountType.length() > 1)
            {
                typeNameBuilder.append(accountType.substring(0, 1).toUpperCase());
                typeNameBuilder.append(accountType.substring(1));
            }
            typeNameBuilder.append(" account");
            typeName = typeNameBuilder.toString();
        } else {
            typeName = cardJson.optString("card_type", "");
        }
        // Matching ignores case, so "VISA" and "visa" both give VISA; bank-account names end in "
        // account" and so always land on UNKNOWN.
        if (typeName.compareToIgnoreCase("Visa") == 0) {
            type = CardType.VISA;
        } else if (typeName.compareToIgnoreCase("MasterCard") == 0) {
            type = CardType.MASTER;
        } else if (typeName.compareToIgnoreCase("American Express") == 0 || typeName.compareToIgnoreCase("amex") == 0) {
            type = CardType.AMEX;
        } else if (typeName.compareToIgnoreCase("JCB") == 0) {
            type = CardType.JCB;
        } else if (typeName.compareToIgnoreCase("Discover") == 0) {
            type = CardType.DISCOVER;
        } else if (typeName.compareToIgnoreCase("Diners Club") == 0) {
            type = CardType.DINERS;
        } else {
            type = CardType.UNKNOWN;
        }
        // Bank accounts read account_number_display_digits and every other type reads
        // last_four_digits; either defaults to an empty string.
        last4 = typeId != TYPE_BANK_ACCOUNT ? cardJson.optString("last_four_digits", "") : cardJson.optString("account_number_display_digits", "");
        // The first key present among main, default_card and is_default decides, even if a later
        // key says otherwise; only the value 1 means default.
        if (cardJson.has("main"))
            defaultCard = cardJson.optInt("main", 0) == 1;
        else if (cardJson.has("default_card"))
            defaultCard = cardJson.optInt("default_card", 0) == 1;
        else if (cardJson.has("is_default"))
            defaultCard = cardJson.optInt("is_default", 0) == 1;
        else
            defaultCard = false;
        // Only is_verified equal to 1 marks the method verified; a missing key means false.
        isVerified = cardJson.optInt("is_verified", 0) == 1;
    }

    public PaymentMethod(Parcel in) {
        paymentId = in.readInt();
        processorId = in.readInt();
        typeId = in.readInt();
        // valueOf needs the exact name written by writeToParcel; a null or unknown name throws.
        type = CardType.valueOf(in.readString());
        typeName = in.readString();
        last4 = in.readString();
        defaultCard = in.readByte() == 1;
        isVerified = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paymentId);
        dest.writeInt(processorId);
        dest.writeInt(typeId);
        dest.writeString(type.name());
        dest.writeString(typeName);
        dest.writeString(last4);
        dest.writeByte(((byte) (defaultCard ? 1 : 0)));
        dest.writeByte((byte) (isVerified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    public enum CardType {
        VISA,
        MASTER,
        AMEX,
        DISCOVER,
        JCB,
        DINERS,
        UNKNOWN
    }

}
