/*
 * Builds the active-booking tray from the ActiveBookings passed in its arguments. The peek title
 * counts the bookings with a plural string. Each booking gets its own inflated row, whose tap and
 * three buttons pass that row's BookingInfo to the hosting activity through Callback. Rows are
 * built once in onCreateView, and nothing here rebuilds them. showSpinner lets the host toggle the
 * progress indicator once the view exists.
 */
package prilatia.net.optixapp.bookings.active;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.BookingInfo;

/**
 * Content of the active-booking tray: a peek bar ("1 booking in progress") and, when expanded, one
 * row per booking with end, extend and report actions. The host activity receives the actions.
 */
public class ActiveBookingBottomSheetFragment extends Fragment {

    private static final String TAG = "ActiveBookingBottomSheetFragment";
    /**
     * Argument key written by instance() and read in onCreateView; both must use this same string.
     */
    private static final String ACTIVE_BOOKINGS = "active_bookings";

    /**
     * Null until onCreateView runs, which is why showSpinner checks it.
     */
    private ProgressBar spinner;

    /**
     * The hosting activity must implement this. onCreateView casts getActivity() to it without a
     * check, so any other host throws ClassCastException when the view is created.
     */
    public interface Callback {
        void onEndBookingClicked(BookingInfo info);

        void onReportRoomClicked(BookingInfo info);

        void onExtendBookingClicked(BookingInfo info);

        void onBookingClicked(BookingInfo info);

        void onPeekLayoutClicked();
    }

    /**
     * The bookings travel in the arguments Bundle, so they come back when the fragment is
     * recreated after a configuration change.
     */
    public static Fragment instance(ActiveBookings activeBookings) {
        Bundle args = new Bundle();
        args.putParcelable(ACTIVE_BOOKINGS, activeBookings);
        ActiveBookingBottomSheetFragment fragment = new ActiveBookingBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static String getTAG() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_booking_bottom_sheet, container, false);
        // Assumes the fragment was made through instance(); without arguments, getArguments() is
        // null and this line throws.
        ActiveBookings activeBookings = getArguments().getParcelable(ACTIVE_BOOKINGS);
        final Callback callback = (Callback) getActivity();

        spinner = view.findViewById(R.id.active_booking_spinner);
        TextView peekTitle = view.findViewById(R.id.active_booking_peek_title);
        int count = activeBookings.numberOfBookings();
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 2 selects the plural text with 2 filled in.
        peekTitle.setText(getResources().getQuantityString(R.plurals.active_booking_peek_title, count, count));
        view.findViewById(R.id.active_booking_peek_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPeekLayoutClicked();
            }
        });

        LinearLayout list = view.findViewById(R.id.active_booking_list);
        // Each listener captures its own final booking, so a tap reports the booking of the row
        // that was tapped.
        for (final BookingInfo booking : activeBookings.getBookings()) {
            // Inflated with attachToRoot false, so the row gets the list's layout params but joins
            // the list only through addView below.
            View row = inflater.inflate(R.layout.list_item_active_booking, list, false);
            ((TextView) row.findViewById(R.id.titleTextView)).setText(booking.getWsName());
            ((TextView) row.findViewById(R.id.subtitleTextView)).setText(booking.getBookingTimeString(getContext()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onBookingClicked(booking);
                }
            });
            row.findViewById(R.id.active_booking_end_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onEndBookingClicked(booking);
                }
            });
            row.findViewById(R.id.active_booking_extend_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onExtendBookingClicked(booking);
                }
            });
            row.findViewById(R.id.active_booking_report_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onReportRoomClicked(booking);
                }
            });
            list.addView(row);
        }
        return view;
    }

    /**
     * The tray starts hidden; once there is something to show, its peek bar comes up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collapses only when the host is an ActiveBookingActivity with no active booking; any
        // other host leaves the sheet unchanged.
        if (getActivity() instanceof ActiveBookingActivity && !((ActiveBookingActivity) getActivity()).hasActiveBooking()) {
            ((ActiveBookingActivity) getActivity()).collapseBottomSheet();
        }
    }

    /**
     * Does nothing before onCreateView has set the spinner.
     */
    public void showSpinner(boolean show) {
        if (spinner != null) {
            spinner.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
