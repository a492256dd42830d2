/*
 * An abstract activity base that shows the user's active bookings in a tray docked to the bottom
 * of the screen and handles the actions taken from that tray. onCreate builds the
 * BottomSheetDelegate, injects dependencies and creates the view model. onPostCreate then attaches
 * the sheet to the CoordinatorLayout whose id a subclass set through setCoordinatorLayoutResId,
 * and starts it hidden. While resumed, the activity is attached to the view model as its view, and
 * the overridden View methods show or hide the tray, report errors and confirm extensions. Tray
 * buttons arrive through the fragment callbacks and are forwarded to the view model or to
 * navigation.
 */
package prilatia.net.optixapp.bookings.active;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.GraphqlException;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.widgets.BottomSheetDelegate;

public abstract class ActiveBookingActivity
        extends GenericActivity
        implements ActiveBookingLifecycle.View, ActiveBookingBottomSheetFragment.Callback, ExtendBookingDialogFragment.ExtendBookingDialogInterface {
    /**
     * Request code handed to ExtendBookingDialogFragment.newInstance when the extend dialog is
     * opened.
     */
    public static final int EXTEND_BOOKING_DIALOG_FRAGMENT = 12;
    private ActiveBookingViewModel viewModel;
    @Inject PrilatiaApplication app;
    @Inject BookingsRepository bookingsRepository;
    @Inject VenueRepository venueRepository;
    /**
     * Responsible for showing the active booking tray docked to the bottom of the screen.
     */
    private BottomSheetDelegate bottomSheetDelegate;
    /**
     * This usually will be resId of top level layout of this activity - should be subclass of {@link androidx.coordinatorlayout.widget.CoordinatorLayout}
     */
    private @IdRes int containerResId;

    /**
     * Works together with hideBottomSheet: this callback turns hiding off once the sheet
     * collapses, and hideBottomSheet turns it back on just before it hides the sheet
     * programmatically.
     */
    private final BottomSheetBehavior.BottomSheetCallback internalCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // once the tray has been collapsed it can no longer be hidden by the user
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetDelegate.getBehaviour().setHideable(Boolean.FALSE);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // unused
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onPostCreate runs, which attaches it to the layout and configures its
        // behaviour.
        bottomSheetDelegate = new BottomSheetDelegate(this);
        // Injection must come before the next line, which passes the injected app and repositories
        // to the view model; in the other order they would still be null.
        PrilatiaApplication.appComponent(this).inject(this);
        viewModel = new ActiveBookingViewModel(app, bookingsRepository, venueRepository);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // containerResId must have been set by a subclass during onCreate; when it was not, or the
        // view found is not a CoordinatorLayout, the activity fails fast here.
        View view = findViewById(containerResId);
        if(view == null || !(view instanceof CoordinatorLayout)) {
            throw new IllegalStateException("You must provide layout with Coordinator layout in order to use bottom sheet for active booking tray. " +
                    "Make sure you set coordinator layout resId in onCreate() of activity");
        }
        bottomSheetDelegate.attachToLayout((CoordinatorLayout) view);
        // The dimension is in pixels, and the cast to int drops any fraction.
        bottomSheetDelegate.getBehaviour().setPeekHeight((int) getResources().getDimension(R.dimen.active_booking_bottom_panel_height));
        bottomSheetDelegate.addBottomSheetCallback(internalCallback);
        // The tray starts hidden and only appears once bookings are reported.
        hideBottomSheet();
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the view model already exists when its saved state is restored.
        viewModel.restoreState(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
        // Attaching in onResume and detaching in onPause means results reach this activity only
        // while it is in the foreground.
        viewModel.onViewAttached(this);
    }

    @Override protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override public void showActiveBooking(ActiveBookings activeBookings) {
        // With zero bookings, nothing changes here; hiding the tray is left to
        // showNoActiveBooking. replace swaps out any earlier tray fragment, and the tag lets
        // showLoadingSpinner find it later.
        if(activeBookings.numberOfBookings() > 0) {
            getSupportFragmentManager().beginTransaction()
                    .replace(bottomSheetDelegate.getBottomSheetResIdentifier(),
                            ActiveBookingBottomSheetFragment.instance(activeBookings),
                            ActiveBookingBottomSheetFragment.getTAG())
                    .commit();
        }
    }

    @Override public void showNoActiveBooking() {
        // Skips the hide when the sheet is already hidden, so hideable is not switched on again
        // for nothing.
        if(BottomSheetBehavior.STATE_HIDDEN != bottomSheetDelegate.getBehaviour().getState()) {
            hideBottomSheet();
        }
    }

    @Override public void showBookingCanceled() {
        Toast.makeText(this, R.string.booking_active_ended_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Throwable throwable) {
        // Any error also stops the spinner started by onUpdateReturn.
        showLoadingSpinner(false);
        // A null throwable gets the generic unexpected-error dialog.
        if(throwable == null) {
            ApiErrorDialogUtil.unexpected(this);
        } else {
            // The organization-access error is matched either by the exception message or by the
            // detail of a GraphqlException; any other error goes to showSimpleFromException.
            if (
                    "Cannot access the provided organization".equals(throwable.getMessage()) ||
                            throwable instanceof GraphqlException && ((GraphqlException) throwable).detail.contains("Cannot access the provided organization")
                    ) {
                // The button's action logs the user out.
                ApiErrorDialogButton apiErrorDialogButton = new ApiErrorDialogButton("Log in again", new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                ApiErrorDialogUtil apiErrorDialogUtil = new ApiErrorDialogUtil(this, 999,
                        "Inactive user", "Your membership is not active", null, apiErrorDialogButton, new HashMap<String,String>());

            } else ApiErrorDialogUtil.showSimpleFromException(this, throwable);
        }
    }

    /*  bottom bar */

    public final BottomSheetDelegate getBottomSheetDelegate() {
        return bottomSheetDelegate;
    }

    /**
     * Must be called in a subclass's onCreate, before onPostCreate reads the id.
     */
    public final void setCoordinatorLayoutResId(@IdRes int coordinatorLayoutResId) {
        this.containerResId = coordinatorLayoutResId;
    }

    public final void collapseBottomSheet() {
        bottomSheetDelegate.getBehaviour().setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
    public final void expandBottomSheet() {
        bottomSheetDelegate.getBehaviour().setState(BottomSheetBehavior.STATE_EXPANDED);
        AmplitudeAnalytics.trackEvent(this, "Active Booking - Booking tapped");
    }
    public final void hideBottomSheet() {
        // Hideable is set first because BottomSheetBehavior only lets the sheet reach STATE_HIDDEN
        // while hideable is true.
        bottomSheetDelegate.getBehaviour().setHideable(true);
        bottomSheetDelegate.getBehaviour().setState(BottomSheetBehavior.STATE_HIDDEN);
    }
    public final boolean hasActiveBooking() {
        // The null checks let this be called before onCreate has built the delegate; a tray counts
        // as showing in any state except hidden.
        return bottomSheetDelegate != null
                && bottomSheetDelegate.getBehaviour() != null
                && bottomSheetDelegate.getBehaviour().getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    /* ActiveBookingBottomSheetFragment.Callback */

    @Override
    public void onEndBookingClicked(final BookingInfo info) {
        AmplitudeAnalytics.trackEvent(this, "Active Booking - End booking tapped");
        // Confirmation dialog: only the positive button ends the booking through the view model,
        // and Close just dismisses it.
        final Dialogs.DialogCreator dialogCreator = new Dialogs.DialogCreator(this);
        dialogCreator.alert(getString(R.string.active_booking_cancel_dialog_title), getString(R.string.active_booking_cancel_dialog_message));
        dialogCreator.withPositive(getString(R.string.active_booking_cancel_dialog_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AmplitudeAnalytics.trackEvent(ActiveBookingActivity.this, "Active Booking - End booking confirmed tapped");
                viewModel.cancelActiveBooking(info);
            };
        });
        dialogCreator.withNegative("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { // unused
            }
        });
        dialogCreator.show();
    }

    @Override
    public void onReportRoomClicked(BookingInfo info) {
        AmplitudeAnalytics.trackEvent(this, "Active Booking - Report issue tapped");
        // Opens issue reporting for the booking's location and getWsId value.
        OptixNavUtils.ReportIssue.selectIssue(this, info.getLocationId(), info.getWsId());
    }

    @Override
    public void onExtendBookingClicked(BookingInfo info) {
        // The tray is collapsed before the extend dialog opens over it.
        collapseBottomSheet();
        FragmentManager manager = getSupportFragmentManager();
        ExtendBookingDialogFragment dialogFragment  = ExtendBookingDialogFragment.newInstance(info, EXTEND_BOOKING_DIALOG_FRAGMENT);
        dialogFragment.show(manager, "extendBooking");
    }

    @Override
    public void onBookingClicked(BookingInfo bookingInfo) {
        AmplitudeAnalytics.trackEvent(this, " Active Booking - View booking tapped");
        OptixNavUtils.Bookings.showBooking(this, bookingInfo, false);
    }

    @Override
    public void onUpdateReturn(BookingInfo originalBookingInfo, ExtendedBookingCostInfo extendedBookingCostInfo) {
        // The spinner stays on until bookingExtended or showError turns it off.
        showLoadingSpinner(true);
        viewModel.extendBooking(originalBookingInfo, extendedBookingCostInfo);
    }

    @Override
    public void bookingExtended(BookingInfo originalBookingInfo, ExtendedBookingCostInfo extendedBookingCostInfo) {
        showLoadingSpinner(false);
        // The bookings list is reloaded on every call, even when the arguments are null and no
        // snackbar is shown.
        viewModel.loadActiveBookings(true);
        if(originalBookingInfo != null && extendedBookingCostInfo != null) {
           View viewForSnackbar = findViewById(android.R.id.content);
            // The new end time is the check-in's minute of day in the venue's time zone plus the
            // new duration in minutes. For example, a dayMinutes value of 870 plus a 90-minute
            // duration gives 960, which timeString formats.
            TimeZone timeZone = AppUtil.getVenueLocationTimezone(this, VenueLocation.getVenueLocation(extendedBookingCostInfo.bookingCost.getLocationId()));
            int addedDuration = (int) extendedBookingCostInfo.bookingCost.durationAs(TimeUnit.MINUTES);
            int dayMinutes = AppUtil.getDayMinutes(this, extendedBookingCostInfo.bookingCost.getCheckinTimestamp(), timeZone);
            String endTime = "Booking extended to " + AppUtil.timeString(this, addedDuration + dayMinutes);
            float amount = extendedBookingCostInfo.bookingCost.getTotal();
            // With an original total of 20 and a new total of 35, the amount is 15, the extra
            // charge. With a new total of 10, below the original, the amount stays 10.
            amount = amount >= originalBookingInfo.getCostTotal() ? amount - originalBookingInfo.getCostTotal() : amount;
            String message;
            // A zero amount leaves the currency part out of the message.
            if (amount == 0) {
                message =  endTime + ".";
            } else {
                message = endTime + " - " + AppUtil.formatCurrency(APIVenueService.venue.currencySymbol, amount) + " added to your invoice.";
            }
            Snackbar.make(viewForSnackbar, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public void showLoadingSpinner(boolean show){
        // Found by the tag used in showActiveBooking; when no tray fragment is present, the call
        // does nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ActiveBookingBottomSheetFragment.getTAG());
        if(fragment != null && fragment instanceof ActiveBookingBottomSheetFragment){
            ((ActiveBookingBottomSheetFragment) fragment).showSpinner(show);
        }
    }

    /*   ActiveBookingBottomSheetFragment.Callback */

    @Override public void onPeekLayoutClicked() {
        // The tap toggles the tray. From collapsed it expands, which is tracked. From any other
        // state, including expanded, it collapses.
        if(BottomSheetBehavior.STATE_COLLAPSED == bottomSheetDelegate.getBehaviour().getState()) {
            expandBottomSheet();
        } else {
            collapseBottomSheet();
        }

    }
}
