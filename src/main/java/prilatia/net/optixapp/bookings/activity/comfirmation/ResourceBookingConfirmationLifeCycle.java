package prilatia.net.optixapp.bookings.activity.comfirmation;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod;
import prilatia.net.optixapp.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * View and view model contracts for the resource booking confirmation screen
 */

public interface ResourceBookingConfirmationLifeCycle {

  /**
   * Interface to represent the V in the MVVM pattern, and giving the user the ability to show and handle errors on the current view.
   */
  interface View extends Lifecycle.View {

    /**
     * Show a generic error to the user
     *
     * @param throwable The exception
     */
    void showError(Throwable throwable);

    /**
     * Show a description of the booking:
     *  -Date
     *  -Opening hour
     *  -Closing hour
     *  -Hourly price
     *  -Minimim booking time
     *  -Inclusions
     *  -Description of the room
     */
    void buildLayout(ResourceAvailability selectedResourceAvailability, List<ResourceAvailability> resources);

    /**
     * Initiates, if necessary, view pager for choosing whether to book a new or existing plans
     *
     * @param freePlans       Unused resource availability
     * @param existingPlans   Existing or booked plans, null if not found
     */
    void initiateResourceViewPager(ResourceAvailability freePlans, List<ResourceAvailability> existingPlans);

		/**
     * Called once the booking has been validated
     *
     */
		void onBookingValidated();

		/**
		 * Receives the booking returned once creation succeeds, so the screen can move on from
		 * confirmation.
		 */
		void onBookingCreated(BookingInfo newBookingInfo);

		/**
		 * Show a progressbar if the {@param refreshing}, hide it otherwise
		 *
		 * @param refreshing True if we should show the progressbar, false otherwise
		 * @param showLogo   True if we should show the logo in the progressbar, false otherwise
		 */
		void showRefreshing(boolean refreshing, boolean showLogo);

  }

  /**
   * View model for the confirmation screen; it holds the booking being built (recurrence,
   * invitees, title, notes, payment method) until it is validated and created.
   */
  interface ViewModel extends Lifecycle.ViewModel {

    /**
     * Number of plans offered for the selected resource.
     */
    int plansCount();

		BookingRecurrence getBookingRecurrence();

		void setBookingRecurrence(BookingRecurrence bookingRecurrence);

		/**
		 * Occurrences of the recurrence that clash with existing bookings.
		 */
		List<RecurrenceConflictItem> getBookingRecurrenceConflicts();

		void setBookingRecurrenceConflicts(List<RecurrenceConflictItem> bookingRecurrenceConflicts);

		/**
	   * @return the booking that the user is about to confirm.
	   */
	  BookingCost getBookingConfirmationInfo();

	  /**
     * @return the id of the booking spec.
     */
    int getBookingSpecId();

    /**
     * Add a new contact to the current list of invitees of the booking
     *
     * @param newInvitee The new contact to add to the list.
     */
    void addToCurrentInvitees(ContactItem newInvitee);

    /**
     * Clear all the contacts from the current invitees of the booking
     */
    void clearCurrentInvitees();

    /**
     * Get all the invitees that are part of the current booking
     *
     * @return All the contact invited to the current booking
     */
    ArrayList<ContactItem> getCurrentInvitees();

    /**
     * Set the booking's title
     *
     * @param bookingTitle The title of the booking
     */
    void setBookingTitle(String bookingTitle);

    /**
     * Set the booking notes
     *
     * @param bookingNotes The booking notes
     */
    void setBookingNotes(String bookingNotes);

    /**
     * @return Return the title of the current booking
     */
    String getBookingTitle();

    /**
     * @return Return the notes of the current booking
     */
    String getBookingNotes();

    /**
     * Return the resource that was selected for booking
     *
     * @return The resourceAvailability
     */
    ResourceAvailability getResource();

		/**
		 * A Boolean rather than a boolean, so callers may pass null; implementations must handle
		 * that case.
		 */
		void createRoomBooking(Boolean isForMember);

		/**
		 * Validation is expected to run before creation; success is reported through
		 * View.onBookingValidated.
		 */
		void validateBooking();

		BookingPaymentMethod getSelectedBookingPaymentMethod();

		void setSelectedPaymentMethod(BookingPaymentMethod selectedBookingPaymentMethod);
  }

}
