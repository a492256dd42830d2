/*
 * Declares what the time, time-slot and more filter sheets ask of their shared view model, and
 * what it can call back on them. Two overloads of loadWorkspacesAvailability split the criteria.
 * One takes a start timestamp, a duration in minutes and flags for a default start or end. The
 * other takes amenity and type ids, an hourly price range, a title and a favourites switch. On the
 * view side, filterResult takes the matching resources, showFilterSettings the venue's choices and
 * doneButtonPressed the finish.
 */
package prilatia.net.optixapp.bookings.filter;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Contract between the availability filter screens (time, time slots, more) and their view model.
 */
public interface BookingFilterLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {

        void loadWorkspacesAvailability(int startTimestamp, int capacity, int quantity, int durationMinutes,
                                        boolean defaultStartTime, boolean defaultEndTime, boolean showResultImmediately);

        void loadWorkspacesAvailability(int capacity, int quantity, ArrayList<Integer> amenities, ArrayList<Integer> types,
                                        int lowHourlyPrice, int highHourlyPrice, String searchTitle, boolean onlyFavorite,
                                        boolean showResultImmediately);

        BookingFilterViewModel.BusFilterInfo getFilterInfo();

        int getNewBookingSpecId();

        BookingPlanner.BookingSpec getBookingSpec();

        void getFilterSettings();
    }

    interface View extends Lifecycle.View {

        void doneButtonPressed(boolean done);

        void filterResult(List<ResourceAvailability> resources);

        void showFilterSettings(FilterSettings filterSettings);
    }
}
