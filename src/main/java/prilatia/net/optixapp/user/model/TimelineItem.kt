package prilatia.net.optixapp.user.model

/**
 * One entry of the member's timeline; type tells what happened (a booking, a check-in, a
 * payment...), timestamp is in unix seconds.
 */
data class TimelineItem(
    val type: String,
    val timestamp: Int,
    val title: String?,
    val description: String?
)
