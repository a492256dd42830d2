package prilatia.net.optixapp.user.model

/**
 * Sent on the RxBus when the user's check-in state may have changed, so screens showing it reload
 * the status.
 */
class CheckInEvent
