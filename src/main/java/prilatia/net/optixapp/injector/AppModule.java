package prilatia.net.optixapp.injector;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.TimeSource;

/**
 * The component's root module: the application object and the clock. Persistence, network and
 * data bindings come in through DataModule.
 */
@Module(includes = DataModule.class)
public class AppModule {

  private final PrilatiaApplication app;

  public AppModule(PrilatiaApplication app) {
    this.app = app;
  }

  @Provides
  @Singleton
  public PrilatiaApplication providePrilatiaApplication() {
    // Every request gets the same application instance that was passed to the constructor.
    return app;
  }

  @Provides
  @Singleton
  public TimeSource provideTimeSource() {
    // As a singleton, one TimeSource is shared by everything the component injects.
    return new TimeSource();
  }
}
