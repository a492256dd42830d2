package prilatia.net.optixapp.connect.data

import prilatia.net.optixapp.homepage.model.Group

/** Groups of this type are computed by the server's recommendation engine for other clients. */
private const val GROUP_TYPE_DATATRON = "datatron"

/** Drops the recommendation-engine groups, which the Connect tab does not show. */
fun List<Group>.filterNonDatatronGroups(): List<Group> =
    filter { it.type != GROUP_TYPE_DATATRON }

/** Orders groups by the position the server gives them; equal positions keep their order. */
fun List<Group>.sortedGroups(): List<Group> =
    sortedBy { it.order }
