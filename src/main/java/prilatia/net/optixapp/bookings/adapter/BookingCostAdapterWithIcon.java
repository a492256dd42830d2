/*
 * Builds the same booking cost breakdown as the plain adapter, but each row's layout also holds an
 * icon slot. The constructor asks BookingCostCell about each kind of row in a fixed order,
 * checking whether it applies to the cost, plan and invoice type, and keeps the cells it builds.
 * getView inflates a one-line or two-line icon layout per cell type, fills in the text, and shows
 * the plan icon only on the first row. Only that first row, the plan row, reports itself as
 * enabled. setMorePadding switches single-line rows to a padded layout for views inflated
 * afterwards.
 */
package prilatia.net.optixapp.bookings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.Invoice;

@Deprecated
public class BookingCostAdapterWithIcon extends BaseAdapter {

    private Context context;
    private ArrayList<BookingCostCell> cellInfoArrayList;
    /**
     * Consulted only while inflating, so views built before setMorePadding keep the unpadded
     * layout.
     */
    private boolean morePadding = false;

    public BookingCostAdapterWithIcon(Context context,
                                      BookingCost bookingCost,
                                      Allowance selectedPlan,
                                      Invoice.Type selectedInvoiceType, boolean showTotal) {
        this.context = context;
        // Cells are added in display order: plan, rate, usage, balance or overage, discount, tax,
        // total. Balance and overage depend on opposite signs of the overage amount, so at most
        // one of them is added.
        this.cellInfoArrayList = new ArrayList<>();

        if (BookingCostCell.showPlanRow(bookingCost)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildPlanRow(context, bookingCost, selectedPlan, selectedInvoiceType));
        }

        if (BookingCostCell.showRateRow(bookingCost, selectedPlan, selectedInvoiceType)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildRateRow(context, bookingCost, selectedPlan, selectedInvoiceType));
        }

        if (BookingCostCell.showPlanUsageRow(selectedPlan)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildPlanUsageRow(context, bookingCost));
        }

        if (BookingCostCell.showPlanBalanceRow(bookingCost, selectedPlan)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildPlanBalanceRow(context, bookingCost));
        }

        if (BookingCostCell.showOverageRow(bookingCost, selectedPlan)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildOverageRow(context, bookingCost, selectedPlan));
        }

        if (BookingCostCell.showDiscountRow(bookingCost, selectedPlan)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildDiscountRow(context, bookingCost, selectedPlan));
        }

        if (BookingCostCell.showTaxRow(bookingCost)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildTaxRow(context, bookingCost));
        }

        // The total needs the caller's flag as well as BookingCostCell's check, so the
        // four-argument constructor never adds it.
        if (showTotal && BookingCostCell.showTotalRow(context, bookingCost)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildTotalRow(context, bookingCost));
        }
    }

    public BookingCostAdapterWithIcon(Context context,
                                      BookingCost bookingCost,
                                      Allowance selectedPlan,
                                      Invoice.Type selectedInvoiceType) {
        this(context, bookingCost, selectedPlan, selectedInvoiceType, false);
    }

    @Override
    public BookingCostCell getItem(int position) {
        return cellInfoArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the first row is clickable, and the first row is always the plan row.
        return position == 0;
    }

    @Override
    public int getCount() {
        return cellInfoArrayList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BookingCostCell cellInfo = this.getItem(position);

        BookingCostCellViewHolder viewHolder = null;

        // A recycled view is reused only when its holder was made for the same cell type.
        // Otherwise a fresh view is inflated, because the single-line layout has no subtitle view.
        if (view != null) {
            viewHolder = (BookingCostCellViewHolder) view.getTag();

            if (viewHolder.type != cellInfo.type) {
                view = null;
            }
        }

        if (view == null) {
            viewHolder = new BookingCostCellViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            if (cellInfo.type == BookingCostCell.SINGLE_LINE_CELL) {
                if (morePadding) {
                    view = inflater.inflate(R.layout.list_item_w_icon_title_padding, parent, false);
                } else {
                    view = inflater.inflate(R.layout.list_item_w_icon_title, parent, false);
                }
            } else {
                view = inflater.inflate(R.layout.list_item_w_icon_title_subtitle, parent, false);

                // Single-line cells never look up a subtitle, so their holder's subtitle field
                // stays null.
                viewHolder.subtitleTextView = (TextView) view.findViewById(R.id.subtitleTextView);
            }

            viewHolder.titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            // Looked up for every layout, since every row shows or clears its icon.
            viewHolder.iconImageView = (ImageView) view.findViewById(R.id.iconImageView);

            viewHolder.type = cellInfo.type;

            view.setTag(viewHolder);
        }

        viewHolder.titleTextView.setText(cellInfo.title);

        // Skipped for single-line cells, which have no subtitle view.
        if (cellInfo.type != BookingCostCell.SINGLE_LINE_CELL) {
            viewHolder.subtitleTextView.setText(cellInfo.subtitle);
        }

        // The icon is cleared on every other row so that a view recycled from row 0 does not carry
        // the plan icon into a later row.
        if (position == 0) {
            viewHolder.iconImageView.setBackgroundResource(R.drawable.ic_plan);
        } else {
            viewHolder.iconImageView.setBackground(null);
        }

        // Red cells are two-line cells, so the subtitle view is present when it is recoloured.
        if (cellInfo.type == BookingCostCell.RED_CELL) {
            viewHolder.titleTextView.setTextColor(ContextCompat.getColor(this.context, R.color.alert_red));
            viewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(this.context, R.color.alert_red));
        }

        return view;
    }

    /**
     * One-way switch that does not refresh the list, so set it before the list first draws.
     */
    public void setMorePadding() {
        this.morePadding = true;
    }

    private class BookingCostCellViewHolder {
        ImageView iconImageView;
        TextView titleTextView;
        TextView subtitleTextView;
        /**
         * The type the view was inflated for, checked in getView before the view is reused.
         */
        int type;
    }
}
