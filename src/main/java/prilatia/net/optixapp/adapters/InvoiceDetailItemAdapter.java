/*
 * Feeds an AdapterView with one row per invoice line, reading the line list and the currency
 * symbol once, from the InvoiceDetailQuery invoice given at construction. getView reuses a
 * recycled row when one is offered, otherwise inflates list_item_invoice_detail. It then fills
 * three text views: the line name, a "quantity x unit price" subtitle and the subtotal, with both
 * amounts formatted through AppUtil with that one symbol.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import prilatia.net.optixapp.InvoiceDetailQuery;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * The lines of an invoice: name, quantity and unit price, and the line's subtotal in the
 * invoicing organization's currency.
 */
public class InvoiceDetailItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<InvoiceDetailQuery.Item> items;
    private final String currencySymbol;

    public InvoiceDetailItemAdapter(Context context, InvoiceDetailQuery.Invoice invoice) {
        this.inflater = LayoutInflater.from(context);
        this.items = invoice.items();
        // Read once here, so every row shows the same currency; the invoice's organization and its
        // fragment must be present when the adapter is built.
        this.currencySymbol = invoice.organization().fragments().organizationFragment().currency_symbol();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InvoiceDetailQuery.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is set again below, so a recycled row keeps nothing from the line it showed
        // before.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_invoice_detail, parent, false);
        // The quantity's decimal text goes through AppUtil.removeAllTrailingZeros, and the price
        // and subtotal are narrowed from double to float before formatting.
        InvoiceDetailQuery.Item item = items.get(position);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(item.name());
        ((TextView) view.findViewById(R.id.subtitleTextView)).setText(
                AppUtil.removeAllTrailingZeros(String.valueOf(item.quantity())) + " x "
                        + AppUtil.formatCurrencyTwoDecimal(currencySymbol, (float) item.price()));
        ((TextView) view.findViewById(R.id.amountTextView)).setText(
                AppUtil.formatCurrencyTwoDecimal(currencySymbol, (float) item.subtotal()));
        return view;
    }
}
