/*
 * Wraps a copy of the given booking list and carries it across Bundles as a Parcelable. The list
 * is written and read as typed BookingInfo entries.
 */
package prilatia.net.optixapp.bookings.active;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.dataModels.BookingInfo;

/**
 * The member's bookings in progress, as shown in the tray.
 */
public class ActiveBookings implements Parcelable {

    private final ArrayList<BookingInfo> bookings;

    public ActiveBookings(List<BookingInfo> bookings) {
        // The list is copied, so later changes to the caller's list do not change what the tray
        // shows; getBookings hands out this copy itself.
        this.bookings = new ArrayList<>(bookings);
    }

    protected ActiveBookings(Parcel in) {
        // Must read the list in the same typed-list form that writeToParcel writes.
        bookings = in.createTypedArrayList(BookingInfo.CREATOR);
    }

    public int numberOfBookings() {
        return bookings.size();
    }

    public List<BookingInfo> getBookings() {
        return bookings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(bookings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActiveBookings> CREATOR = new Creator<ActiveBookings>() {
        @Override
        public ActiveBookings createFromParcel(Parcel in) {
            return new ActiveBookings(in);
        }

        @Override
        public ActiveBookings[] newArray(int size) {
            return new ActiveBookings[size];
        }
    };
}
