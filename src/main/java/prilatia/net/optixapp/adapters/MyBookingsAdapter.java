/*
 * Shows a flat list of rows, each either a day header or a booking, in exactly the order passed to
 * setItems. The caller does the grouping and builds the rows with Item.day and Item.booking. An
 * item's type picks both the layout in onCreateViewHolder and the branch in onBindViewHolder. A
 * tap on a booking row hands that row's booking to the BookingClickListener.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.BookingInfo;

/**
 * The member's bookings grouped by day: a header row per day followed by that day's bookings.
 */
public class MyBookingsAdapter extends RecyclerView.Adapter<MyBookingsAdapter.ViewHolder> {

    /**
     * These are the values getItemViewType returns; onCreateViewHolder gives any type other than
     * TYPE_DAY the booking layout.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_BOOKING = 1;

    public interface BookingClickListener {
        void onBookingClicked(BookingInfo bookingInfo);
    }

    /**
     * One row: a day header (title) or a booking.
     */
    public static class Item {
        public final int type;
        public final String title;
        public final BookingInfo booking;

        /**
         * Only the two factories call this, so a day row has a null booking and a booking row a
         * null title.
         */
        private Item(int type, String title, BookingInfo booking) {
            this.type = type;
            this.title = title;
            this.booking = booking;
        }

        public static Item day(String title) {
            return new Item(TYPE_DAY, title, null);
        }

        public static Item booking(BookingInfo booking) {
            return new Item(TYPE_BOOKING, null, booking);
        }
    }

    private final Context context;
    private final BookingClickListener listener;
    private ArrayList<Item> items = new ArrayList<>();

    public MyBookingsAdapter(Context context, BookingClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is kept as given, not copied, and notifyDataSetChanged makes every visible row bind
     * again.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = viewType == TYPE_DAY
                ? inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
                : inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Item item = items.get(position);
        if (item.type == TYPE_DAY) {
            holder.titleTextView.setText(item.title);
            // A day header does nothing on tap.
            holder.itemView.setOnClickListener(null);
            return;
        }
        String title = item.booking.getWsName();
        if (item.booking.getBookingTitle() != null && !item.booking.getBookingTitle().isEmpty()) {
            // For a booking titled "Standup" in workspace "Room A" the row reads "Standup · Room
            // A"; a null or empty booking title leaves just the workspace name.
            title = item.booking.getBookingTitle() + " · " + title;
        }
        holder.titleTextView.setText(title);
        holder.subtitleTextView.setText(item.booking.getBookingTimeString(context));
        // Each bind sets a new listener that captures this row's item, so a recycled holder
        // reports the booking it shows now and never the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBookingClicked(item.booking);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both views are looked up once per holder; only booking rows use the subtitle.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView subtitleTextView;

        ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }
}
