/*
 * Turns resource-type rows from the generated query classes into the app's own ResourceType value.
 * Both converters copy the same five fields in constructor order: one takes a ResourceTypesQuery
 * row and the other a ResourceTypeFragment, so both sources end up as one model.
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.fragment.ResourceTypeFragment
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType

/**
 * A kind of bookable resource (room, desk, ...). bookingExperience LIST groups interchangeable
 * resources; hasNonspecificBookings lets members book "any one" of a group.
 */
class ResourceType(
        val resourceTypeId: String,
        val name: String,
        val bookingExperience: BookingExperience,
        val timeSelectionType: TimeSelectionType,
        val hasNonspecificBookings: Boolean?
)

/**
 * Copies a query row field for field. Whatever has_nonspecific_bookings returns, null included,
 * goes into the Boolean? field unchanged.
 */
fun convertToResourceType(data: ResourceTypesQuery.Data1): ResourceType =
        ResourceType(
                data.resource_type_id(),
                data.name(),
                data.booking_experience(),
                data.time_selection_type(),
                data.has_nonspecific_bookings()
        )

/**
 * The extension form for fragment data. Keep its argument order in step with the converter above,
 * since both rely on the constructor's positional order.
 */
fun ResourceTypeFragment.convertToResourceType(): ResourceType =
        ResourceType(
                resource_type_id(),
                name(),
                booking_experience(),
                time_selection_type(),
                has_nonspecific_bookings()
        )
