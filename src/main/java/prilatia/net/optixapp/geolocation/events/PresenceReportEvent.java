package prilatia.net.optixapp.geolocation.events;

/**
 * Posted on the RxBus each time sending a presence report fails.
 */
public class PresenceReportEvent {
}
