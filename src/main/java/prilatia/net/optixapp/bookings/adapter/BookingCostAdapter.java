/*
 * Builds the cost breakdown for a booking and renders it as list rows. The constructor asks
 * BookingCostCell about each kind of row in turn, checking whether it applies to the given cost,
 * plan and invoice type, and keeps the cells it builds in display order. getView then inflates a
 * one-line or two-line layout for each cell's type and fills in its text. Only the first row
 * reports itself as enabled. That row is the plan row, which is always added first and is the only
 * cell built as selectable.
 */
package prilatia.net.optixapp.bookings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.Invoice;

public class BookingCostAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BookingCostCell> cellInfoArrayList;
    /**
     * Read only when a view is inflated. It affects rows created after setMorePadding is called,
     * while views already built are reused as they are.
     */
    private boolean morePadding = false;

    public BookingCostAdapter(Context context,
                              BookingCost bookingCost,
                              Allowance selectedPlan,
                              Invoice.Type selectedInvoiceType, boolean showTotal) {
        this.context = context;
        // Rows are appended in on-screen order: plan, rate, plan usage, balance or overage,
        // discount, tax, total. The balance and overage checks split on the overage amount, so at
        // most one of them is added.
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

        // The total row needs both the caller's flag and BookingCostCell's own check, so the
        // four-argument constructor never adds it.
        if (showTotal && BookingCostCell.showTotalRow(context, bookingCost)) {
            this.cellInfoArrayList.add(
                    BookingCostCell.buildTotalRow(context, bookingCost));
        }
    }

    public BookingCostAdapter(Context context,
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
        // Only position 0 accepts clicks, and position 0 is always the plan row because
        // showPlanRow always returns true.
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

        // A recycled view is kept only if it was inflated for the same cell type. Any mismatch
        // forces a new view, even between normal and red cells that share the two-line layout.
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
                    view = inflater.inflate(R.layout.list_item_w_title_padding, parent, false);
                } else {
                    view = inflater.inflate(R.layout.list_item_w_title, parent, false);
                }
            } else {
                view = inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false);

                // Only the two-line layout has a subtitle view. For single-line cells the holder's
                // subtitle field stays null.
                viewHolder.subtitleTextView = (TextView) view.findViewById(R.id.subtitleTextView);
            }

            viewHolder.titleTextView = (TextView) view.findViewById(R.id.titleTextView);

            viewHolder.type = cellInfo.type;

            view.setTag(viewHolder);
        }

        viewHolder.titleTextView.setText(cellInfo.title);

        // Guarded because a single-line holder has no subtitle view to write to.
        if (cellInfo.type != BookingCostCell.SINGLE_LINE_CELL) {
            viewHolder.subtitleTextView.setText(cellInfo.subtitle);
        }

        // Red cells are always built as two-line cells, so the subtitle view exists here.
        if (cellInfo.type == BookingCostCell.RED_CELL) {
            viewHolder.titleTextView.setTextColor(ContextCompat.getColor(this.context, R.color.alert_red));
            viewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(this.context, R.color.alert_red));
        }

        return view;
    }

    /**
     * There is no way to turn this back off, and it does not refresh the list. Call it before the
     * list first asks for views.
     */
    public void setMorePadding() {
        this.morePadding = true;
    }

    private class BookingCostCellViewHolder {
        TextView titleTextView;
        TextView subtitleTextView;
        /**
         * The cell type this view was inflated for, compared against each new cell in getView to
         * decide whether the view can be reused.
         */
        int type;
    }
}
