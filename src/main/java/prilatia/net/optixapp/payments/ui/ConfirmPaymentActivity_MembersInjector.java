/*
 * Dagger members injector that fills the injected fields of a ConfirmPaymentActivity from four
 * providers. injectMembers first runs the GenericActivity base-class injections for the database,
 * persistence and venue fields. It then sets the activity's own payment and venue repository
 * fields through the static helpers below, which generated component code can also call directly.
 */
package prilatia.net.optixapp.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ConfirmPaymentActivity_MembersInjector
    implements MembersInjector<ConfirmPaymentActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ConfirmPaymentActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it only wraps the providers,
   * and nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<ConfirmPaymentActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new ConfirmPaymentActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(ConfirmPaymentActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    // venueRepositoryProvider.get() is called a second time here, so the base-class field and this
    // activity's own venueRepository hold the same object only if that provider hands out a shared
    // instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectPaymentRepository(
      ConfirmPaymentActivity instance, PaymentRepository paymentRepository) {
    // Direct field assignment, so the activity's paymentRepository field must stay visible to this
    // class from the same package.
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(
      ConfirmPaymentActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
