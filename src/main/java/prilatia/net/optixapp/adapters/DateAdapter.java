/*
 * Shows dates in a RecyclerView and keeps track of one selected date. Each item shows the month
 * abbreviation, the day of the month and the first letter of the weekday. All text is formatted in
 * the time zone given to the constructor. Tapping an item makes its date the selected one, redraws
 * every item so that only matching ones are highlighted, and reports the date through
 * DateAdapterCallback. A date matches the selection by dateEquals, which compares formatted month
 * and day text rather than the Date values themselves.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import prilatia.net.optixapp.R;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list show up only after the adapter
     * is notified.
     */
    private final List<Date> datesArrayList;
    private final Context context;
    private final DateFormat monthFormat;
    private final DateFormat dayFormat;
    private final DateFormat dateFormat;
    /**
     * Null means nothing is highlighted; callers who assign this directly must notify the adapter
     * themselves for the highlight to move.
     */
    public Date selectedDate;

    public interface DateAdapterCallback {
        public void dateSelected(Date date);
    }

    /**
     * Must be set before any item is tapped, because the click handler calls it directly.
     */
    public DateAdapter.DateAdapterCallback callback;

    public DateAdapter(final Context context, final TimeZone timeZone, final List<Date> datesArrayList, final Date selectedDate) {
        this.datesArrayList = datesArrayList;
        // Text uses the default locale and the given time zone, so a Date just past midnight in
        // that zone shows that zone's day even if the device's zone is still on the previous day.
        this.monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        this.monthFormat.setTimeZone(timeZone);
        this.dayFormat = new SimpleDateFormat("E", Locale.getDefault());
        this.dayFormat.setTimeZone(timeZone);
        this.dateFormat = new SimpleDateFormat("d", Locale.getDefault());
        this.dateFormat.setTimeZone(timeZone);
        this.context = context;
        this.selectedDate = selectedDate;
    }

    /**
     * Returns the index of the first date that matches selectedDate under dateEquals, or -1 when
     * nothing is selected or no date matches.
     */
    public int getSelectedStartTimeIndex() {
        if (selectedDate != null) {
            for (int i = 0; i < datesArrayList.size(); i++) {
                if (dateEquals(datesArrayList.get(i), selectedDate)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_item, parent, false);

        final DateAdapter.ViewHolder vh = new DateAdapter.ViewHolder(itemView);

        itemView.setTag(vh);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(DateAdapter.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        Date date = datesArrayList.get(position);

        holder.monthTextView.setText(monthFormat.format(date));
        holder.dateTextView.setText(dateFormat.format(date));
        // Only the first character of the weekday name is kept; in an English locale "Tue" becomes
        // "T".
        holder.dayTextView.setText("" + dayFormat.format(date).charAt(0));

        // Every item that matches the selection gets the filled style with white text; all others
        // have the white style explicitly restored, which recycled holders need.
        if (selectedDate != null && dateEquals(date, selectedDate)) {
            holder.contentLayout.setBackgroundResource(R.drawable.date_rounded_corner_layout_primary);
            holder.monthTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dateTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.contentLayout.setBackgroundResource(R.drawable.date_rounded_corner_layout_white);
            holder.monthTextView.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_secondary_text));
            holder.dateTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.dayTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // position is the one captured at bind time. notifyDataSetChanged rebinds every item, so
        // the previously highlighted item loses its style before the callback runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update adapter
                selectedDate = datesArrayList.get(position);
                notifyDataSetChanged();

                callback.dateSelected(selectedDate);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return datesArrayList.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;
        public TextView dayTextView;
        public TextView monthTextView;
        public View contentLayout;

        public ViewHolder(View v) {
            super(v);
            dateTextView = (TextView)v.findViewById(R.id.dateTextView);
            dayTextView = (TextView)v.findViewById(R.id.dayTextView);
            monthTextView = (TextView)v.findViewById(R.id.monthTextView);
            contentLayout = v.findViewById(R.id.contentLayout);
        }
    }

    /**
     * Two dates match when their month text and day of month agree in the adapter's time zone. The
     * year is not part of the comparison, so 3 Mar of one year matches 3 Mar of another.
     */
    private Boolean dateEquals(Date d1, Date d2) {
        return  monthFormat.format(d1).equals(monthFormat.format(d2)) &&
                dateFormat.format(d1).equals(dateFormat.format(d2));
    }
}
