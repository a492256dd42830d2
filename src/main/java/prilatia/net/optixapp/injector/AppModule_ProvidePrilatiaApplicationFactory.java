/*
 * Supplies the application object from AppModule to the graph. Each get calls the module method
 * again and throws NullPointerException with the given message if it returns null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.PrilatiaApplication;

public final class AppModule_ProvidePrilatiaApplicationFactory
    implements Factory<PrilatiaApplication> {
  /**
   * The module is the only state kept, so any reuse of the result comes from the component, not
   * from here.
   */
  private final AppModule module;

  public AppModule_ProvidePrilatiaApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrilatiaApplication get() {
    return providePrilatiaApplication(module);
  }

  public static AppModule_ProvidePrilatiaApplicationFactory create(AppModule module) {
    return new AppModule_ProvidePrilatiaApplicationFactory(module);
  }

  public static PrilatiaApplication providePrilatiaApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providePrilatiaApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
