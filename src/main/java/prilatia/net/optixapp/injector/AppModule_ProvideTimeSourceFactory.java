/*
 * Supplies AppModule's TimeSource to the graph. Each get calls the module method again and throws
 * NullPointerException if it returns null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.utilities.TimeSource;

public final class AppModule_ProvideTimeSourceFactory
    implements Factory<TimeSource> {
  private final AppModule module;

  public AppModule_ProvideTimeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeSource get() {
    return provideTimeSource(module);
  }

  public static AppModule_ProvideTimeSourceFactory create(AppModule module) {
    return new AppModule_ProvideTimeSourceFactory(module);
  }

  /**
   * Static, so generated code can call the module through it without first creating a factory
   * object.
   */
  public static TimeSource provideTimeSource(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTimeSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
