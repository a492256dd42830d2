/*
 * Provides presence data and measurement reporting, backed by a remote API store and an in-memory
 * cache. report sends measurements on a new thread and delivers the result on the Android main
 * thread. presence either tries the cache first and falls back to the network, or goes straight to
 * the network. Every presence value that arrives from the network is written into the cache, so
 * later cached reads see the last fetched value.
 */
package prilatia.net.optixapp.geolocation;

import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.geolocation.service.PresenceApi;
import prilatia.net.optixapp.geolocation.service.PresenceInMemoryCache;
import prilatia.net.optixapp.geolocation.service.PresenceLocalDataStore;
import prilatia.net.optixapp.geolocation.service.PresenceRemoteDataStore;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueManager;

public final class LocationRepository {

    private final PrilatiaApplication app;

    private final PresenceRemoteDataStore remoteDataStore;
    private final PresenceLocalDataStore localDataStore;

    @Inject
    public LocationRepository(final PrilatiaApplication app, final Retrofit retrofit,
                              final Gson gson, final VenueManager venueManager) {
        this.app = app;
        // Both stores are built here, not injected, so each repository instance has its own cache
        // and cached presence is shared only by callers of the same instance.
        this.remoteDataStore = new PresenceApi(app, retrofit, gson, venueManager);
        this.localDataStore = new PresenceInMemoryCache();
    }

    /**
     * Emits the remote store's Boolean result; the network call is subscribed on a fresh thread
     * per call, and the result is observed on the main thread so callers can touch UI directly.
     */
    public Single<Boolean> report(final Measurements measurements) {
        return remoteDataStore.report(measurements)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<Presence> presence(final boolean invalidateCache) {
        Flowable<Presence> remote = remoteDataStore.presence()
                .toFlowable(BackpressureStrategy.BUFFER)
                .doOnNext(new Consumer<Presence>() {
                    @Override
                    public void accept(final Presence info) throws Exception {
                        // Write-through step: the cache is filled only when a remote value passes
                        // by, so a cache-only read before any remote fetch has nothing from here
                        // to return.
                        localDataStore.setPresenceStatus(info);
                    }
                });

        Flowable<Presence> local = localDataStore.presence();
        Flowable<Presence> source;
        if (!invalidateCache) {
            // concat subscribes to remote only after local completes, and take(1) cancels once one
            // value arrives. So a cached value means no network call, and an empty completing
            // cache falls through to the network.
            source = Flowable.concat(local, remote)
                    .take(1);
        } else {
            // Invalidation skips reading the cache but still refreshes it through the doOnNext
            // above.
            source = remote;
        }

        return source.compose(RxUtils.<Presence>flowableWithDefaultThreading());
    }
}
