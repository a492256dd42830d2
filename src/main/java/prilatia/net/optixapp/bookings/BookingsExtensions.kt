package prilatia.net.optixapp.bookings

import io.reactivex.Flowable
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Each emitted list is wrapped item by item, with order and size kept.
 */
fun Flowable<List<ResourceAvailability>>.asListItems(): Flowable<List<AvailableResourceListItem>> =
        map { resources -> resources.map { AvailableResourceListItem(it) } }

/**
 * Availability for the venue location the member has selected.
 */
fun BookingsRepository.getResourceAvailability(venueRepository: VenueRepository,
                                               specId: Int,
                                               omitCache: Boolean): Flowable<List<ResourceAvailability>> =
        venueRepository.selectedLocationId
                .firstOrError()
                .toFlowable()
                .flatMap { locationId -> getResourceAvailability(locationId, specId, omitCache) }

/**
 * Keeps resources that can be booked: with a chosen start time, one of their free times (or
 * slots) must hold it; with the default start, any free time will do.
 */
fun Flowable<List<ResourceAvailability>>.filterOutNotAvailableResources(startTimestamp: Int,
                                                                       defaultStartTime: Boolean): Flowable<List<ResourceAvailability>> =
        map { resources ->
            resources.filter { resource ->
                val times = resource.allTimes + (resource.availableTimeSlots ?: emptyList())
                // Free times and slots are checked together. A null slot list adds nothing, and
                // with the default start any entry at all is enough.
                if (defaultStartTime) {
                    times.isNotEmpty()
                } else {
                    // Start is inclusive and end exclusive: a free time from 9:00 to 10:00 holds a
                    // start at 9:00 but not one at 10:00.
                    times.any { it.startTimeInSeconds <= startTimestamp && startTimestamp < it.endTimeInSeconds }
                }
            }
        }

/**
 * Drops groups left without members or without any free time.
 */
fun Flowable<List<ResourceAvailability>>.filterOutEmptyBookingGroups(): Flowable<List<ResourceAvailability>> =
        map { resources ->
            resources.filter { resource ->
                !resource.isGroup() ||
                        (!resource.workspaces.isNullOrEmpty() &&
                                (resource.allTimes.isNotEmpty() || !resource.availableTimeSlots.isNullOrEmpty()))
            }
        }

/**
 * Number of teams the member belongs to.
 */
fun TeamRepository.getTeamMembershipCount(): Flowable<Int> =
        getUserOrganizations(false).map { it.size }
