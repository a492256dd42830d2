/*
 * Drives the plan payment confirmation screen: it reads the chosen plan and optional on-boarding
 * assets from the launching intent, loads the venue, and then either builds the layout at once
 * from the on-boarding assets or first fetches the member's cards to find the default payment
 * method. Price lookups and plan subscription go through OnBoardingRequestManager, and their
 * outcomes go to the attached view and to Amplitude analytics. All requests share one
 * CompositeDisposable that is cleared on detach, when the view reference is also nulled.
 * onViewAttached must run before any request because it creates the disposable.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.Optional;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

public class PlanPaymentConfirmationViewModel implements PlanPaymentConfirmationLifecycle.ViewModel
{
	/**
	 * Set on attach and nulled on detach; a request callback can fire after detach, so view
	 * updates are wrapped in null checks.
	 */
	private PlanPaymentConfirmationLifecycle.View view;
	/**
	 * Holds every request subscription; stays null until the first attach.
	 */
	private CompositeDisposable disposable;
	private final PrilatiaApplication app;

	/**
	 * Manager class that executes on-boarding requests
	 */
	private final OnBoardingRequestManager requestManager;

	public VenueRepository venueRepository;

	/**
	 * Non-null only when the intent carried on_boarding_assets; when set, its plan and payment
	 * method win in the getters and the card lookup is skipped.
	 */
	public OnBoardingAssets onBoardingAssets;
	/**
	 * Filled only by getVenueData's success callback; null before that.
	 */
	public Venue venue;
	public MemberPlan selectedPlan;
	/**
	 * Set by getDefaultPaymentMethod to the last card flagged default; stays null if no card is
	 * flagged.
	 */
	public PaymentMethod defaultPaymentMethod;

	PlanPaymentConfirmationViewModel(final PrilatiaApplication application, VenueRepository repository, UserRepository userRepository,
	                                 PaymentRepository paymentRepository, PlansRepository plansRepository)
	{
		app = application;
		// The request manager gets the same repositories, so the venue and the on-boarding
		// requests read the same data sources.
		requestManager = new OnBoardingRequestManager(app, repository, userRepository, paymentRepository, plansRepository);
		venueRepository = repository;
	}

	@Override
	public void initState(final Intent intent)
	{
		// Assumes the launching intent has an extras bundle; a missing key simply leaves its field
		// null.
		final Bundle extras = intent.getExtras();
		if (extras.containsKey("on_boarding_assets")) {
			onBoardingAssets = (OnBoardingAssets) extras.get("on_boarding_assets");
		}

		if (extras.containsKey("selected_plan")) {
			selectedPlan = (MemberPlan) extras.get("selected_plan");
		}
	}

	@Override
	public void saveState(final Bundle outState)
	{

	}

	@Override
	public void onViewAttached(Lifecycle.View callback)
	{
		view = (PlanPaymentConfirmationLifecycle.View) callback;
		// One CompositeDisposable serves every attach (clear() leaves it usable), so requests made
		// before a later attach are still cancelled on detach. The request methods add to it, so
		// they must only be called after onViewAttached.
		if (disposable == null)
			disposable = new CompositeDisposable();
	}

	@Override
	public void onViewDetached()
	{
		view = null;
		// Disposes every pending request so no callback reaches the screen after detach; needs a
		// prior attach, or disposable is still null.
		disposable.clear();
	}

	@Override
	public OnBoardingAssets getOnBoardingAssets()
	{
		return onBoardingAssets;
	}

	/**
	 * The assets' plan is returned whenever assets exist, even if the intent also carried
	 * selected_plan.
	 */
	@Override
	public MemberPlan getSelectedPlan()
	{
		if (onBoardingAssets == null) {
			return selectedPlan;
		} else {
			return onBoardingAssets.selectedPlan;
		}
	}

	/**
	 * When assets exist, any card found by getDefaultPaymentMethod is ignored in favour of the
	 * assets' own payment method.
	 */
	@Override
	public PaymentMethod getPaymentMethod()
	{
		if (onBoardingAssets == null) {
			return defaultPaymentMethod;
		} else {
			return onBoardingAssets.defaultPaymentMethod;
		}
	}

	@Override
	public Venue getVenue()
	{
		return venue;
	}

	@Override
	public void getVenueData()
	{
		if (view != null) {
			view.showRefreshing(true, false);
		}

		// getVenue(false) feeds the whole screen load: without on-boarding assets the success path
		// chains into getDefaultPaymentMethod, which builds the layout later; with assets the
		// layout is built right here.
		disposable.add(venueRepository.getVenue(false)
		    .compose(RxUtils.flowableWithDefaultThreading())
		    .subscribe(new Consumer<Venue>() {
			    @Override
			    public void accept(final Venue fetchedVenue)
					    throws Exception
			    {
				    if (view != null) {
					    view.showRefreshing(false, false);
				    }

				    venue = fetchedVenue;

				    if (getOnBoardingAssets() == null) {
					    getDefaultPaymentMethod();
				    } else {
					    //without a logged in user the member id is -1
					    final User currentMember = APIAuthService.getAuthenticatedUser(app);
					    final int memberId = currentMember != null ? currentMember.memberId : -1;

					    //build initial layout
					    view.buildInitialLayout(memberId, getSelectedPlan(), getPaymentMethod());
				    }
			    }
		    }, new Consumer<Throwable>() {
			    @Override
			    public void accept(final Throwable throwable)
					    throws Exception
			    {
				    if (view != null) {
					    view.showRefreshing(false, false);
					    // Errors that are not ApiRequestException only stop the spinner and show
					    // nothing.
					    if (throwable instanceof ApiRequestException) {
						    final ApiRequestException exception = (ApiRequestException) throwable;
						    view.showError(exception.code, exception.message,
								    exception.detail, exception.extraInfo);
					    }
				    }
			    }
		    }));
	}

	/**
	 * Function that gets default user payment method
	 */
	public void getDefaultPaymentMethod()
	{
		if (view != null) {
			view.showRefreshing(true, false);
		}

		final User currentMember = APIAuthService.getAuthenticatedUser(app);
		// With no logged-in user no cards are fetched, so the initial layout is never built from
		// this path.
		if (currentMember == null) {
			//not logged in
			if (view != null) view.showRefreshing(false, false);
			return;
		}

		//get default payment method
		disposable.add(requestManager.getCards(-1, currentMember.memberId)
				.compose(RxUtils.flowableWithDefaultThreading())
				.subscribe(new Consumer<PaymentMethodInfo>() {
					@Override
					public void accept(PaymentMethodInfo paymentMethodInfo) throws Exception {
						if (view != null) {
							view.showRefreshing(false, false);

							// Every card is scanned without breaking, so if two are flagged
							// default the later one is kept.
							for (PaymentMethod paymentMethod : paymentMethodInfo.getCards()) {
								//search for default card
								if (paymentMethod.defaultCard) {
									defaultPaymentMethod = paymentMethod;
								}
							}

							//build initial layout
							view.buildInitialLayout(currentMember.memberId, getSelectedPlan(), getPaymentMethod());
						}

						// Tracked even when the view has detached and nothing was shown.
						AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Success");
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (view != null) {
							view.showRefreshing(false, false);
						}

						if (throwable instanceof ApiRequestException) {
							final ApiRequestException exception = (ApiRequestException) throwable;
							if (view != null) {
								view.showError(exception.code, exception.message, exception.detail, exception.extraInfo);
							}

							//send amplitude analytics
							HashMap<String, String> eventProperties = new HashMap<>();
							// Prefixing an empty string turns the int code into text, e.g. 603
							// becomes "603".
							eventProperties.put("code", "" + exception.code);
							eventProperties.put("message", exception.message);
							eventProperties.put("detail", exception.detail);
							AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Failed", eventProperties);
						} else {
							//unknown exception
							HashMap<String, String> eventProperties = new HashMap<>();
							eventProperties.put("message", "Unknown Error"); //exception message
							AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Payment Failed", eventProperties);
						}
					}
				}));
	}

	@Override
	public void getPlanPrice(final int memberId, final int planId,
	                         final String startDate, final String endDate)
	{
		if (view != null) {
			view.showRefreshing(true, false);
		}

		// This chain has no compose(RxUtils.flowableWithDefaultThreading()), so its callbacks run
		// on whatever scheduler the manager's flowable uses.
		disposable.add(requestManager.getMemberPlanPrice(memberId, planId, startDate, endDate)
		    .subscribe(new Consumer<Invoice>()
		    {
			    @Override
			    public void accept(final Invoice invoice)
					    throws Exception
			    {
				    if (view != null) {
					    view.showRefreshing(false, false);
					    // The invoice from the price request is shown together with the current
					    // plan, which comes from the assets when they exist.
					    view.updatePaymentListLayout(getSelectedPlan(), invoice);
				    }

				    AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Success");
			    }
		    }, new Consumer<Throwable>()
		    {
			    @Override
			    public void accept(final Throwable throwable)
					    throws Exception
			    {
				    if (view != null) {
					    view.showRefreshing(false, false);
				    }

				    if (throwable instanceof ApiRequestException) {
					    final ApiRequestException exception = (ApiRequestException) throwable;
					    if (view != null) {
						    view.showError(exception.code, exception.message,
								    exception.detail, exception.extraInfo);
					    }

					    //send amplitude analytics
					    HashMap<String, String> eventProperties = new HashMap<>();
					    eventProperties.put("code", "" + exception.code);
					    eventProperties.put("message", exception.message);
					    eventProperties.put("detail", exception.detail);
					    AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Failed", eventProperties);
				    } else {
					    //unknown exception
					    HashMap<String, String> eventProperties = new HashMap<>();
					    eventProperties.put("message", "Unknown Error"); //exception message
					    AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Get Price Failed", eventProperties);
				    }
			    }
		    }));
	}

	/**
	 * Subscribe member to a plan
	 * Function executes API call to subscribe member to selected member plan
	 *
	 * @param memberId The member subscribing to the plan
	 * @param planId The plan member is subscribing to
	 * @param startDate The subscription start date of the plan
	 * @param endDate The subscription end date of the plan
	 * @param isStartDateToday Boolean indicating whether the start date of plan is today
	 */
	@Override
	public void subscribeToPlan(final int memberId, final int planId, final String startDate, final String endDate, final boolean isStartDateToday)
	{
		// The second showRefreshing argument is true through the subscribe flow and drops to false
		// only when an error is shown.
		if (view != null) {
			view.showRefreshing(true, true);
		}

		// subscribeWith returns the ResourceSubscriber itself, which is a Disposable and can
		// therefore be added to the shared container.
		disposable.add(requestManager.subscribeToPlan(memberId, planId, startDate, endDate)
				.subscribeWith(new ResourceSubscriber<Optional<Invoice>>() {
					@Override
					public void onNext(Optional<Invoice> invoiceOptional) {
						// The Optional invoice is not read; a successful emission is enough to
						// stop the spinner and record success.
						if (view != null) view.showRefreshing(false, true);
						AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Subscribe success");
					}

					@Override
					public void onError(Throwable throwable) {
						Timber.i("Member subscribe to plan error");
						if (throwable instanceof  ApiRequestException) {
							final ApiRequestException exception = (ApiRequestException) throwable;
							if (view != null) {
								// Code 603 only stops the spinner, keeping the true flag and
								// showing no error; any other API code shows a payment error with
								// the server's message, detail and extra info.
								if (exception.code == 603) { //partial payment failure so stay on page
									view.showRefreshing(false, true);
								}
								else {
									view.showRefreshing(false, false);
									view.showPaymentError(exception.code, exception.message,
											exception.detail, exception.extraInfo);
								}
							}

							//send amplitude analytics
							HashMap<String, String> eventProperties = new HashMap<>();
							eventProperties.put("code", "" + exception.code);
							eventProperties.put("message", exception.message);
							eventProperties.put("detail", exception.detail);
							AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Subscribe failed", eventProperties);
						} else {
							if (view != null) {
								view.showRefreshing(false, false);
								// Non-API failures get a fixed 999 error with an empty extra-info
								// map, since there is no server detail to show.
								view.showPaymentError(999, "Network error", "Error while subscribing to the plan.", new HashMap<String, String>());
							}
							//unknown exception
							HashMap<String, String> eventProperties = new HashMap<>();
							eventProperties.put("message", "Unknown Error"); //exception message
							AmplitudeAnalytics.trackEvent(app, "Plan Payment Confirmation - Subscribe failed", eventProperties);
						}
					}

					@Override
					public void onComplete() {

					}
				}));
	}
}
