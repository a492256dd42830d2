/*
 * Fills InvoiceListFragment's four injected fields, each from its own provider. Unlike the
 * activity injectors, it calls no other injector, so injectMembers sets exactly these four fields.
 * Each call to injectMembers reads every provider once, and whether instances are shared depends
 * on how each provider is bound.
 */
package prilatia.net.optixapp.activities.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Dagger members injector for InvoiceListFragment; it fills the venue, user and payment
 * repositories and the app.
 */
public final class InvoiceListFragment_MembersInjector implements MembersInjector<InvoiceListFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Only keeps the providers; nothing is fetched until injectMembers runs.
   */
  public InvoiceListFragment_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory returning the same injector the constructor makes.
   */
  public static MembersInjector<InvoiceListFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new InvoiceListFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(InvoiceListFragment instance) {
    // Fields are set in this fixed order, and the fragment can use them only after this call
    // returns.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Public and static so each field can be set without an injector instance; the fields cannot be
   * private for these direct writes.
   */
  public static void injectVenueRepository(InvoiceListFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(InvoiceListFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(InvoiceListFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectApp(InvoiceListFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
