/*
 * Yields a VenueManager from PersistenceModule.provideVenueManager, which wraps a
 * SharedPreferences resolved from the injected provider on each get(). The module method asks for
 * the "default" file, so the provider passed to this factory must be the one bound to that
 * qualifier for the module's requirement to hold.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.venue.VenueManager;

public final class PersistenceModule_ProvideVenueManagerFactory implements Factory<VenueManager> {
  private final PersistenceModule module;

  /**
   * Typed without a qualifier, so nothing in this class itself distinguishes the default file from
   * the presence file.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public PersistenceModule_ProvideVenueManagerFactory(
      PersistenceModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public VenueManager get() {
    return provideVenueManager(module, prefsProvider.get());
  }

  public static PersistenceModule_ProvideVenueManagerFactory create(
      PersistenceModule module, Provider<SharedPreferences> prefsProvider) {
    return new PersistenceModule_ProvideVenueManagerFactory(module, prefsProvider);
  }

  /**
   * Static form taking resolved preferences. A null from the module throws with the fixed message.
   */
  public static VenueManager provideVenueManager(PersistenceModule instance, SharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideVenueManager(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
