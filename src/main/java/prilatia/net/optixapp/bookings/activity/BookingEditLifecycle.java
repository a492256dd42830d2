/*
 * Declares the contract between the booking-edit screen's view model and its view, both building
 * on the shared Lifecycle types. ViewModel exposes the booking state that the view reads, such as
 * title, notes, selected times, recurrence, participants and time zone, and the actions that the
 * view calls on it. View receives commands back, such as opening the scheduler, enabling or
 * disabling editing, and showing errors or progress. Neither interface holds state;
 * implementations decide how the two sides are linked.
 */
package prilatia.net.optixapp.bookings.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import prilatia.net.optixapp.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface BookingEditLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {

        // State:
        String getActivityDismissionTriggeredBy();
        BookingInfo getBookingInfo();
        BookingCost getNewValidatedCost();
        String getBookingTitle();
        String getBookingNotes();
        /**
         * The start, end and change-multiple getters return boxed Integer and Boolean, so the
         * types allow null, and unboxing without a check can throw NullPointerException.
         */
        Integer getNewSelectedStartTime();
        Integer getNewSelectedEndTime();
        int getBookingSpecId();
        Boolean getChangeMultipleBooking();
        BookingRecurrence getBookingRecurrence();
        ArrayList<Participant> getCurrentParticipants();
        TimeZone getTimeZone();

        /**
         * Takes the list to search as an argument instead of reading the view model's own
         * participants, so it works on any participant list the caller passes in.
         */
        Participant getParticipantInParticipantArray(final ArrayList<Participant> participantsArray, final Participant participantToCheck);

        // Actions:
        void validateBooking();
        void updateRoomBooking();
        void setNewSelectedStartTime(int startTime);
        void setNewSelectedEndTime(int endTime);
        void setBookingTitle(String title);
        void setBookingNotes(String notes);
        void setBookingRecurrence(BookingRecurrence bookingRecurrence);
        void onEditBookingTimeClicked();
        void cancelRoomBooking();
        void setCurrentParticipants(final ArrayList<Participant> participants);
        /**
         * Like the lookup above, this acts on the list it is given, so it changes the caller's
         * ArrayList rather than a copy.
         */
        void removeParticipantIfExistsInArrayList(final ArrayList<Participant> participantsArray, final Participant participantToCheck);
    }

    interface View extends Lifecycle.View {

        // State:
        void openBookingScheduler(int bookingSpecId);
        /**
         * Overload that is given a booking, a room and integer start and end values, while the
         * other overload receives only a spec id.
         */
        void openBookingScheduler(BookingInfo bookingInfo, Resource room, int start, int end);
        void showBookingAlreadyEndedDialog();

        // Relays:
        void setupRecurringBookingRow(boolean showRecurrenceNumber, BookingRecurrence bookingRecurrence, List<RecurrenceConflictItem> recurrenceConflictList);
        /**
         * Each enable method takes one boolean, so the same call both enables and disables the
         * matching controls.
         */
        void enableButtons(boolean b);
        void enableTitleEditing(boolean b);
        void enableNotesEditing(boolean b);
        void enableParticipantsEditing(boolean b);
        void showError(final int errorCode, final String title, final String message, final HashMap<String, String> details);
        void showRefreshing(final boolean refreshing, final boolean blocking);
    }
}
