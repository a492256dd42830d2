/*
 * Extends the invoice summary with its line items, the billed party's name, payment text, notes
 * and per-group tax amounts. The JSON constructor first lets Invoice read the shared fields, then
 * builds one InvoiceDetailItem per object in items and turns tax_groups into a map. Parcelling
 * follows the same layering: the Invoice part is written and read first, then this class's fields
 * in a fixed order. The map is stored as its size followed by key-value pairs.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DetailInvoice extends Invoice {


    /**
     * Line items in the order they appear in the items array; empty when items is missing.
     */
    public ArrayList<InvoiceDetailItem> invoiceDetailItemArrayList;
    public final String name;
    public final String paymentInstructions;
    public final String taxNumber;
    public final String notes;
    public final Map<String, Double> taxGroup;

    public DetailInvoice(JSONObject jInvoice) {

        super(jInvoice);
        invoiceDetailItemArrayList = new ArrayList<>();

        JSONArray jItems = jInvoice.optJSONArray("items");
        // Entries in items that are not objects are skipped. Absent numeric fields get -1 for ids
        // and 0 for amounts.
        if (jItems != null) {

            for (int i = 0; i < jItems.length(); i++) {

                JSONObject jItem = jItems.optJSONObject(i);

                if (jItem != null && jItem.optString("item_id") != null) {

                    InvoiceDetailItem item = new InvoiceDetailItem(jItem.optInt("item_id", -1));
                    item.name = jItem.optString("name");
                    item.invoiceId = jItem.optInt("invoice_id", -1);
                    item.description = jItem.optString("description");
                    item.quantity = (float) jItem.optDouble("quantity", 0d);
                    item.price = (float) jItem.optDouble("price", 0d);
                    item.subtotal = (float) jItem.optDouble("subtotal", 0d);
                    item.custom = jItem.optString("custom");
                    item.mpId = jItem.optInt("mp_id", -1);
                    item.opId = jItem.optInt("op_id", -1);
                    item.bookingId = jItem.optInt("booking_id", -1);
                    item.discount = (float) jItem.optDouble("discount", 0d);
                    invoiceDetailItemArrayList.add(item);
                }
            }
        }

        //if org_id > 0 then aspects are org related, else member related
        if (orgId > 0)
            name = jInvoice.optString("org_name", "");
        else
            name = jInvoice.optString("member_name", "");

        // isNull is true for a missing key or a JSON null, so both give an empty string instead of
        // the text "null" that optString yields for JSON null.
        if (jInvoice.isNull("payment_instructions")) {

            paymentInstructions = "";
        } else {

            paymentInstructions = jInvoice.optString("payment_instructions", "");
        }

        if (jInvoice.isNull("venue_tax_number")) {

            taxNumber = "";
        } else {

            taxNumber = jInvoice.optString("venue_tax_number", "");
        }

        notes = jInvoice.optString("notes","");

        // If tax_groups is absent, optJSONObject gives null and toMap throws; if a value is not a
        // number, getDouble throws. Either way the map is left empty and the error is logged.
        Map<String, Double> parsedTaxGroup;
        try {
            parsedTaxGroup = toMap(jInvoice.optJSONObject("tax_groups"));
        }catch (Exception e){
            parsedTaxGroup = new HashMap<>();
            Timber.e(e);
        }
        taxGroup = parsedTaxGroup;
    }

    /**
     * Example: {"tax1": 5, "tax2": 7.5} yields tax1 mapped to 5.0 and tax2 to 7.5.
     */
    private Map<String, Double> toMap(JSONObject object) throws JSONException {
        Map<String, Double> map = new HashMap<>();

        Iterator keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Double value = object.getDouble(key);

            map.put(key, value);
        }
        return map;
    }

    /**
     * Must read in the order writeToParcel writes: the Invoice part via super, then the items, the
     * four strings, the map size and that many key-value pairs.
     */
    public DetailInvoice(Parcel in) {

        super(in);
        invoiceDetailItemArrayList = in.createTypedArrayList(InvoiceDetailItem.CREATOR);
        name = in.readString();
        paymentInstructions = in.readString();
        taxNumber = in.readString();
        notes = in.readString();
        taxGroup = new HashMap<>();
        int mapSize = in.readInt();
        for (int i = 0; i < mapSize; i++){
            taxGroup.put(in.readString(), in.readDouble());
        }
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public DetailInvoice createFromParcel(Parcel in) {
            return new DetailInvoice(in);
        }

        @Override
        public DetailInvoice[] newArray(int size) {
            return new DetailInvoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(invoiceDetailItemArrayList);
        parcel.writeString(name);
        parcel.writeString(paymentInstructions);
        parcel.writeString(taxNumber);
        parcel.writeString(notes);
        // The size is written first so the Parcel constructor knows how many key-value pairs
        // follow.
        parcel.writeInt(taxGroup.size());
        for (Map.Entry<String, Double> entry: taxGroup.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeDouble(entry.getValue());
        }
    }
}
