package prilatia.net.optixapp.dataModels;

/**
 * A taken period of a day in the booking scheduler, in minutes after midnight, with how it is drawn
 * (a coloured strip on its left, the name of who booked it).
 */
public class SchedulerItemInfo {

    public int startTimeMinutes;
    public int endTimeMinutes;
    public boolean showLeftStrip;
    public int leftStripeColor;
    public boolean hasBookingAfter;
    public String firstName;
    public String lastName;

    /**
     * Times are minutes after midnight; 9:30 to 11:00 is 570 to 660. The drawing fields stay
     * false, 0 or null until set.
     */
    public SchedulerItemInfo(int startTimeMinutes, int endTimeMinutes) {
        this.startTimeMinutes = startTimeMinutes;
        this.endTimeMinutes = endTimeMinutes;
    }

    public void setHasBookingAfter(boolean hasBookingAfter) {
        this.hasBookingAfter = hasBookingAfter;
    }
}
