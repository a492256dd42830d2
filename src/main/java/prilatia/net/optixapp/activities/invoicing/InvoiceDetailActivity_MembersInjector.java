/*
 * Fills InvoiceDetailActivity's injected fields. injectMembers first sets the three
 * GenericActivity fields through that class's static injectors, then the activity's own payment
 * and venue repositories. Each provider is asked for a value at injection time, and the venue
 * repository provider is read twice, once for each of the two fields it feeds. create builds the
 * same injector as the constructor.
 */
package prilatia.net.optixapp.activities.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Base GenericActivity fields first, then InvoiceDetailActivity's own payment and venue
 * repositories.
 */
public final class InvoiceDetailActivity_MembersInjector implements MembersInjector<InvoiceDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public InvoiceDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Static factory returning the same injector the constructor makes.
   */
  public static MembersInjector<InvoiceDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new InvoiceDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The activity's own fields come after the base-class ones.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    // A second read of the venue repository provider, separate from the GenericActivity field set
    // above; whether both get one instance depends on the provider's binding.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Public and static so this field can be set without an injector instance; the field cannot be
   * private.
   */
  public static void injectPaymentRepository(InvoiceDetailActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(InvoiceDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
