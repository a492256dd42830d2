/*
 * Builds MainActivityViewModel instances for Dagger from seven providers, one per constructor
 * argument. get() resolves all seven providers afresh and calls the constructor each time, so
 * every call yields a new view model. newInstance takes already-resolved values for callers that
 * hold them. An Android Intent is among the inputs, so the view model is built from whatever
 * intent the intent provider supplies.
 */
package prilatia.net.optixapp.activities;

import android.content.Intent;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Supplies the Intent handed to the view model; its value is read at each get(), not when the
   * factory is built.
   */
  private final Provider<Intent> intentProvider;

  public MainActivityViewModel_Factory(Provider<PrilatiaApplication> appProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Intent> intentProvider) {
    this.appProvider = appProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.intentProvider = intentProvider;
  }

  /**
   * No caching: a second get() calls every provider again and returns a different
   * MainActivityViewModel object, even if the providers return the same dependencies.
   */
  @Override
  public MainActivityViewModel get() {
    return new MainActivityViewModel(appProvider.get(), venueRepositoryProvider.get(), userRepositoryProvider.get(), paymentRepositoryProvider.get(), plansRepositoryProvider.get(), authManagerProvider.get(), intentProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static MainActivityViewModel_Factory create(Provider<PrilatiaApplication> appProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Intent> intentProvider) {
    return new MainActivityViewModel_Factory(appProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, authManagerProvider, intentProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor in the same order
   * as get(), with no null checks.
   */
  public static MainActivityViewModel newInstance(PrilatiaApplication app,
      VenueRepository venueRepository, UserRepository userRepository,
      PaymentRepository paymentRepository, PlansRepository plansRepository,
      AuthManager authManager, Intent intent) {
    return new MainActivityViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, authManager, intent);
  }
}
