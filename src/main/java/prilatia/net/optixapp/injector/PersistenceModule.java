/*
 * Declares how persistence objects are built: a database helper, a persistence utility, two
 * private SharedPreferences files, a VenueManager, disk and memory caches, and a canvas cache. The
 * two preference files are told apart by @Named qualifiers. The VenueManager is backed by the
 * default preferences. The canvas cache is layered on the memory cache. Every method is
 * @Singleton, so within a component of that scope each object is built once and shared.
 */
package prilatia.net.optixapp.injector;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerImpl;

@dagger.Module
public final class PersistenceModule {

    @Provides @Singleton public OptixDb provideOptixDatabase(PrilatiaApplication app) {
        return new OptixDb(app);
    }

    @Provides @Singleton public PersistenceUtil providePersistenceUtils(PrilatiaApplication app) {
        return new PersistenceUtil(app);
    }

    /**
     * The "presence" and "default" qualifiers keep the two preference files apart. An injection
     * site must name one of them to receive either file.
     */
    @Provides @Singleton @Named("presence")
    public SharedPreferences provideSharedPreferences(PrilatiaApplication app) {
        return app.getSharedPreferences("prilatia.net.optixapp.mileone.presence", Context.MODE_PRIVATE);
    }

    @Provides @Named("default") @Singleton
    public SharedPreferences provideDefaultPrefs(PrilatiaApplication app) {
        return app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
    }
    /**
     * Takes the "default" file, not "presence". Changing the qualifier points the VenueManager at
     * a different store.
     */
    @Provides @Singleton public VenueManager provideVenueManager(@Named("default") SharedPreferences prefs) {
        return new VenueManagerImpl(prefs);
    }

    /**
     * Rooted in the application's cache directory, which Android may clear when storage runs low.
     */
    @Provides @Singleton public DiskCache provideDiskCache(PrilatiaApplication app) {
        return new DiskCache(app.getCacheDir());
    }

    @Provides @Singleton public MemoryCache provideMemoryCache() {
        return new MemoryCache();
    }

    /**
     * Receives the shared MemoryCache singleton, so the canvas cache wraps the same instance
     * injected elsewhere. A new TimeSource is created each time this method runs.
     */
    @Provides @Singleton public CanvasMemoryCache provideCanvasMemoryCache(MemoryCache cache) {
        return new CanvasMemoryCache(cache, new TimeSource());
    }
}
