/*
 * Keeps the last server presence in memory in a holder with a 30-second lifetime. It exposes the
 * value through a Flowable that applies the staleness filter from InMemoryCache.
 */
package prilatia.net.optixapp.geolocation.service;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.persistence.InMemoryCache;

public class PresenceInMemoryCache extends InMemoryCache implements PresenceLocalDataStore {
	private Optional<Presence> cached = new TimestampedOptional<>(TimeUnit.SECONDS.toMillis(30));

	@Override
	public Flowable<Presence> presence() {
		// fromCallable reads the field at subscription time, so each subscriber sees the value
		// held then, not the value held when presence was called.
		return Flowable.fromCallable(new Callable<Optional<Presence>>() {
			@Override
			public Optional<Presence> call() throws Exception {
				return cached;
			}
		}).compose(this.<Presence>filterStaleObjects());
	}

	@Override
	public void setPresenceStatus(Presence info) {
		// Replaces the value inside the one shared holder; no new holder is created.
		cached.setObject(info);
	}
}
