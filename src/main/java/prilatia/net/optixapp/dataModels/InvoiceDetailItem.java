/*
 * Mutable invoice line item that travels in a Parcel. It is created with just an item id and then
 * filled by assigning its public fields, as DetailInvoice does. The Parcel constructor and
 * writeToParcel move every field in one shared order.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceDetailItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public InvoiceDetailItem createFromParcel(Parcel in) {
            return new InvoiceDetailItem(in);
        }

        @Override
        public InvoiceDetailItem[] newArray(int size) {
            return new InvoiceDetailItem[size];
        }
    };
    public int itemId;
    public int invoiceId;
    /**
     * Text fields start as empty strings until they are assigned.
     */
    public String name = "";
    public String description = "";
    public float quantity;
    public float price;
    /**
     * tax is set only through a Parcel; DetailInvoice's JSON parsing leaves it at 0.
     */
    public float tax;
    public float subtotal;
    public String custom = "";
    public int mpId;
    public int opId;
    public int bookingId;
    public float discount = 0;

    public InvoiceDetailItem(int itemId) {
        this.itemId = itemId;
    }

    public InvoiceDetailItem(Parcel in) {

        itemId = in.readInt();
        invoiceId = in.readInt();
        name = in.readString();
        description = in.readString();
        quantity = in.readFloat();
        price = in.readFloat();
        tax = in.readFloat();
        subtotal = in.readFloat();
        custom = in.readString();
        mpId = in.readInt();
        opId = in.readInt();
        bookingId = in.readInt();
        discount = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor, so discount, written last, is also read last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(itemId);
        dest.writeInt(invoiceId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeFloat(quantity);
        dest.writeFloat(price);
        dest.writeFloat(tax);
        dest.writeFloat(subtotal);
        dest.writeString(custom);
        dest.writeInt(mpId);
        dest.writeInt(opId);
        dest.writeInt(bookingId);
        dest.writeFloat(discount);
    }
}
