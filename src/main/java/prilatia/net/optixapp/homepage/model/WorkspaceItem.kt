package prilatia.net.optixapp.homepage.model

import prilatia.net.optixapp.bookings.model.ResourceAvailability

/**
 * A workspace free now, with the time it is free for.
 */
class WorkspaceItem(val workspace: ResourceAvailability)
