package prilatia.net.optixapp.geolocation.service;

import io.reactivex.Flowable;

import prilatia.net.optixapp.geolocation.model.Presence;

public interface PresenceLocalDataStore {

	/**
	 * Emits the kept presence while it is still fresh, otherwise completes empty.
	 */
	Flowable<Presence> presence();

	/**
	 * Keeps the given presence for later reads through presence().
	 */
	void setPresenceStatus(Presence presence);
}
