/*
 * Keeps booking drafts as immutable BookingSpec values in an in-memory pool keyed by generated
 * integer ids, and merges the availability of several interchangeable resources into one grouped
 * entry. The newResourceSpec and bookingSpec entry points each store a fresh spec and return its
 * id, and getSpec reads one back or throws BookingSpecExpiredException when the id is not in the
 * pool. Changes go through an Editor: its nullable fields are set inside edit, then save merges
 * them over the stored spec and puts the result under a new id while the old entry stays, so
 * callers must carry the returned id forward. The companion functions use no planner state;
 * calculateNonSpecificResource folds a resource list into one availability holding only the times
 * that enough distinct resources share.
 */
package prilatia.net.optixapp.bookings

import android.content.Context
import android.util.SparseArray
import java.util.Calendar
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.bookings.model.convertToResourceType
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.ResourceTypeFragment
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Owns the spec pool; timeSource is read only when a new pool id is generated.
 */
class BookingPlanner(private val timeSource: TimeSource) {


    /**
     * Every spec created or saved by this planner lives here under its id; no code in this class
     * removes an entry, so a superseded spec is still returned for its old id.
     */
    private val pool = SparseArray<BookingSpec>()

    /**
     * Only startTimeInSeconds is required; every other field defaults to null, which Editor.save
     * reads as "keep the stored value". selectedResourceType is the one var, so it can change on a
     * stored spec without a new pool id.
     */
    data class BookingSpec(
        val startTimeInSeconds: Int,
        val endTimeInSeconds: Int? = null,
        val durationInSeconds: Int? = null,
        val selectedResource: ResourceAvailability? = null,
        val capacity: Int? = null,
        val quantity: Int? = null,
        val paymentMethod: BookingPaymentMethod? = null,
        val costs: BookingCost? = null,
        val title: String? = null,
        val notes: String? = null,
        val participants: List<String>? = null,
        val defaultStartTime: Boolean? = null,
        val defaultEndTime: Boolean? = null,
        val skypeMeeting: Boolean? = null,
        val amenities: ArrayList<Int>? = null,
        val type: ArrayList<Int>? = null,
        val lowHourlyPrice: Int? = null,
        val highHourlyPrice: Int? = null,
        val searchTitle: String? = null,
        val onlyFavorite: Boolean? = null,
        val availableAllowance: List<Allowance>? = null,
        val recurrence: BookingRecurrence? = null,
        val selectedMultipleResources: List<ResourceAvailability>? = null,
        val conflicts: List<RecurrenceConflictItem>? = null,
        val bookingId: Int? = null,
        val bookingStartTime: Int? = null,
        val bookingEndTime: Int? = null,
        val resourceTypeIds: List<String>? = null,
        var selectedResourceType: ResourceType? = null,
        val hasNonspecificBookings: Boolean? = null
    )

    /**
     * Stores a spec holding only the start time and returns the key it was stored under.
     */
    private fun createNewSpec(startTimeInSeconds: Int): Int {
        val newKey = generatePoolId()
        val spec = BookingSpec(startTimeInSeconds)
        pool.put(newKey, spec)
        return newKey
    }

    /**
     * Same as the start-time-only variant, but the spec also carries the given resource type ids.
     */
    private fun createNewSpec(
            startTimeInSeconds: Int,
            resourceTypeIds: ArrayList<String>
    ): Int {
        val newKey = generatePoolId()
        val spec = BookingSpec(startTimeInSeconds, resourceTypeIds = resourceTypeIds)
        pool.put(newKey, spec)
        return newKey
    }

    companion object {

        /**
         * Converts a positive minute count to seconds; zero or negative gives null rather than 0,
         * e.g. 30 gives 1800 and 0 gives null.
         */
        fun durationMinuteToSeconds(durationInMinute: Int): Int? {
            return if (durationInMinute > 0) {
                durationInMinute * 60
            } else {
                null
            }
        }

        /**
         * Reads the calendar built by AppUtil from the start time and returns its epoch
         * milliseconds as whole seconds, truncated by toSeconds and then narrowed to Int.
         */
        fun calculateEndTime(context: Context, startTimeInSeconds: Int): Int {
            val calendar: Calendar = AppUtil.getCalendarInstance(context, startTimeInSeconds, 1440)
            return TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis).toInt()
        }

        /**
         * Pairs one time with the resource it came from, so after the flat list is sorted and
         * trimmed each time still knows its owner.
         */
        data class TimeResource(
                val resource: ResourceAvailability,
                val time: ResourceAvailability.Times
        )

        /**
         * An empty list comes back unchanged. With quantity 1 the result is a single
         * representative resource; otherwise it is one grouped copy of the first resource whose
         * times are those at which quantity different resources are free together. TIME_SLOTS
         * reads availableTimeSlots and matches times exactly; every other type, null included,
         * reads allTimes and matches by containment, splitting times that only partly overlap.
         */
        fun calculateNonSpecificResource(
                context: Context,
                resourceList: List<ResourceAvailability>,
                quantity: Int,
                type: TimeSelectionType?
        ): List<ResourceAvailability> {
            if (resourceList.isEmpty()) {
                return resourceList
            }

            when (type) {
                TimeSelectionType.TIME_SLOTS -> {
                    // nonSpecificResource and maxDuration track the representative used when
                    // quantity is 1; -1 means no available slot has been seen.
                    var nonSpecificResource: ResourceAvailability? = null
                    var maxDuration: Long = -1

                    val timeResourceList = mutableListOf<TimeResource>()

                    resourceList.forEach { resource ->
                        var slotMax: Long = -1
                        resource.availableTimeSlots?.forEach { time ->
                            timeResourceList.add(TimeResource(resource, time))
                            val value = (time.endTimeInSeconds - time.startTimeInSeconds).toLong()

                            if (time.isAvailable(context)) {
                                slotMax = value
                            }
                        }

                        when {
                            // The first resource is always taken; a later one replaces it only
                            // with a strictly larger slotMax, so ties keep the earlier resource.
                            nonSpecificResource == null -> {
                                nonSpecificResource = ResourceAvailability.transferResourceAvailability(resource)
                                maxDuration = slotMax
                            }
                            slotMax > maxDuration -> {
                                nonSpecificResource = ResourceAvailability.transferResourceAvailability(resource)
                                maxDuration = slotMax
                            }
                        }
                    }

                    // With a quantity of one, no slot matching is done: the representative is
                    // returned, and when there are several resources it also carries all of them
                    // in _workspaces and is marked as a group.
                    if (quantity == 1) {
                        return if (nonSpecificResource == null) {
                            emptyList()
                        } else {
                            if (resourceList.size > 1) {
                                nonSpecificResource?._workspaces = ArrayList(resourceList)
                                nonSpecificResource?.group = true
                            }
                            return listOf(nonSpecificResource!!)
                        }
                    }

                    // Longest slots come first, so the scan below tries to group the longest slots
                    // before shorter ones.
                    timeResourceList.sortByDescending { it.time.endTimeInSeconds - it.time.startTimeInSeconds }

                    val resourceBlock: MutableList<ArrayList<TimeResource>> = mutableListOf()

                    // Collect slots shared by enough other resources, removing each matched slot and starting over
                    loop@do {
                        for (select in timeResourceList.indices) {
                            val block = timeResourceList[select]
                            val checkIndex = mutableListOf<Int>()
                            // Candidates are taken from the selected entry onward in the sorted
                            // list; the entry itself is passed over by the resource check below.
                            for (compareIndex in select until timeResourceList.size) {
                                val compareBlock = timeResourceList[compareIndex]
                                // Resources are told apart by hashCode, so one resource can never
                                // fill a group with two of its own slots.
                                if (block.resource.hashCode() == compareBlock.resource.hashCode()) {
                                    continue
                                }
                                if (block.time.startTimeInSeconds == compareBlock.time.startTimeInSeconds &&
                                        block.time.endTimeInSeconds == compareBlock.time.endTimeInSeconds) {
                                    // At most quantity - 1 matches are kept; with quantity 0 or
                                    // less the cap is reached at once, so every entry becomes a
                                    // group by itself.
                                    if (checkIndex.size >= quantity - 1) {
                                        break
                                    }
                                    checkIndex.add(compareIndex)
                                }
                            }

                            // Example with quantity 3: resources A, B and C all have a 9:00-10:00
                            // slot, so A's entry plus the B and C matches form one group and that
                            // slot becomes one result time.
                            if (checkIndex.size >= quantity - 1) {
                                val resourceTimes = arrayListOf<TimeResource>()
                                resourceTimes.add(block)

                                for (index in checkIndex) {
                                    resourceTimes.add(timeResourceList[index])
                                }

                                resourceBlock.add(resourceTimes)

                                // Matches here have exactly the block's start and end, so the last
                                // entry's time equals the block's time.
                                val intersect = resourceTimes.last().time

                                val tmpTimeResourceList = mutableListOf<TimeResource>()

                                // Every entry with that exact start and end is dropped, from all
                                // resources, including ones beyond the quantity that were not put
                                // in the group.
                                timeResourceList.forEach {
                                    if (it.time.startTimeInSeconds != intersect.startTimeInSeconds ||
                                            it.time.endTimeInSeconds != intersect.endTimeInSeconds) {
                                        tmpTimeResourceList.add(it)
                                    }
                                }

                                timeResourceList.clear()
                                timeResourceList.addAll(tmpTimeResourceList)

                                timeResourceList.sortByDescending { it.time.endTimeInSeconds - it.time.startTimeInSeconds }

                                // The list was rebuilt and re-sorted, so indices are stale and the
                                // scan starts again from the top.
                                continue@loop
                            }
                        }
                        // Reached only when no entry found enough matches, which ends the
                        // grouping.
                        break
                    } while (true)

                    // The grouped result is built from the first resource, lists every input
                    // resource in _workspaces, and replaces its slots with one time per group, in
                    // the order the groups were found.
                    val result = ResourceAvailability.transferResourceAvailability(resourceList[0])
                    result._workspaces = arrayListOf()
                    result._workspaces?.addAll(resourceList)
                    result.group = true

                    val avail = arrayListOf<ResourceAvailability.Times>()
                    resourceBlock.forEach {
                        avail.add(it.last().time)
                    }
                    result.availableTimeSlots = avail

                    return listOf(result)
                }
                else -> {
                    // Same representative choice as the TIME_SLOTS branch, but over allTimes; this
                    // branch also serves a null type.
                    var resultMax: Long = -1
                    var result: ResourceAvailability? = null
                    val allResourceTime = mutableListOf<TimeResource>()

                    resourceList.forEach { resource ->
                        var resultSlotMax: Long = -1
                        resource.allTimes.forEach { time ->
                            allResourceTime.add(TimeResource(resource, time))
                            val value = (time.endTimeInSeconds - time.startTimeInSeconds).toLong()
                            if (time.isAvailable(context)) {
                                resultSlotMax = value
                            }
                        }

                        if (result == null) {
                            result = ResourceAvailability.transferResourceAvailability(resource)
                            resultMax = resultSlotMax
                        } else {
                            if (resultSlotMax > resultMax) {
                                result = ResourceAvailability.transferResourceAvailability(resource)
                                resultMax = resultSlotMax
                            }
                        }
                    }
                    if (quantity == 1) {
                        return if (result == null) {
                            emptyList()
                        } else {
                            if (resourceList.size > 1) {
                                result?._workspaces = ArrayList(resourceList)
                                result?.group = true
                            }

                            return listOf(result!!)
                        }
                    }

                    allResourceTime.sortByDescending { it.time.endTimeInSeconds - it.time.startTimeInSeconds }

                    val resourceBlock: MutableList<ArrayList<TimeResource>> = mutableListOf()

                    // The scan start; it is reset to 0 after every group, so each pass begins at
                    // the longest remaining time.
                    var processIndex = 0

                    // Collect times covered by enough other resources, splitting partly overlapping times as needed
                    loop@do {
                        for (selection in processIndex until allResourceTime.size) {
                            val block = allResourceTime[selection]
                            val checkIndex = mutableListOf<Int>()

                            // Candidates are times of other resources that lie fully inside the
                            // selected block's time.
                            for (compareIndex in selection until allResourceTime.size) {
                                val compareBlock = allResourceTime[compareIndex]
                                if (block.resource.hashCode() == compareBlock.resource.hashCode()) {
                                    continue
                                }
                                if (block.time.startTimeInSeconds <= compareBlock.time.startTimeInSeconds &&
                                        block.time.endTimeInSeconds >= compareBlock.time.endTimeInSeconds) {
                                    if (checkIndex.size >= quantity - 1) {
                                        break
                                    }
                                    // The first contained time is taken as is; later ones are
                                    // checked against the last match so that all matches nest or
                                    // abut at its edges.
                                    if (checkIndex.isEmpty()) {
                                        checkIndex.add(compareIndex)
                                        continue
                                    }
                                    val last = allResourceTime[checkIndex.last()]
                                    // A contained time is added when it also lies inside the last
                                    // match. When it only partly overlaps the last match, it is
                                    // split at the last match's edge; the first part takes its
                                    // place and the second part is appended. A first part inside
                                    // the last match is itself a match.
                                    when {
                                        last.time.startTimeInSeconds <= compareBlock.time.startTimeInSeconds &&
                                                last.time.endTimeInSeconds >= compareBlock.time.endTimeInSeconds -> {
                                            checkIndex.add(compareIndex)
                                        }
                                        last.time.startTimeInSeconds <= compareBlock.time.startTimeInSeconds &&
                                                last.time.endTimeInSeconds < compareBlock.time.endTimeInSeconds &&
                                                last.time.endTimeInSeconds > compareBlock.time.startTimeInSeconds -> {
                                            // Example in seconds: last is 100-200 and compared is
                                            // 150-250. The compared time becomes 150-200 and
                                            // 200-250, and the first part replaces the original entry.
                                            val firstPart = ResourceAvailability.Times(compareBlock.time.start,
                                                    last.time.end,
                                                    compareBlock.time.accountName,
                                                    compareBlock.time.ownerName)
                                            val secondPart = ResourceAvailability.Times(
                                                    last.time.end,
                                                    compareBlock.time.end,
                                                    compareBlock.time.accountName,
                                                    compareBlock.time.ownerName)

                                            allResourceTime[compareIndex] = TimeResource(compareBlock.resource, firstPart)
                                            // The appended part lies past the range fixed when
                                            // this inner loop began, so it is not compared in the
                                            // current pass, only after a restart.
                                            allResourceTime.add(TimeResource(compareBlock.resource, secondPart))
                                            checkIndex.add(compareIndex)
                                        }
                                        // Compared time starts before the last match and ends
                                        // inside it: e.g. last 100-200 and compared 50-150 become
                                        // 50-100 in place and 100-150 appended, and neither part
                                        // counts as a match for this group.
                                        last.time.endTimeInSeconds >= compareBlock.time.endTimeInSeconds &&
                                                last.time.startTimeInSeconds > compareBlock.time.startTimeInSeconds &&
                                                last.time.startTimeInSeconds < compareBlock.time.endTimeInSeconds -> {
                                            val firstPart = ResourceAvailability.Times(compareBlock.time.start,
                                                    last.time.start,
                                                    compareBlock.time.accountName,
                                                    compareBlock.time.ownerName)
                                            val secondPart = ResourceAvailability.Times(last.time.start,
                                                    compareBlock.time.end,
                                                    compareBlock.time.accountName,
                                                    compareBlock.time.ownerName)

                                            allResourceTime[compareIndex] = TimeResource(compareBlock.resource, firstPart)
                                            allResourceTime.add(TimeResource(compareBlock.resource, secondPart))
                                        }

                                    }
                                }
                            }

                            // Enough resources share time with the block; the group is recorded
                            // and the list trimmed around the narrowest shared time.
                            if (checkIndex.size >= quantity - 1) {
                                val resourceTimes = arrayListOf<TimeResource>()
                                resourceTimes.add(block)

                                for (checkItem in checkIndex) {
                                    resourceTimes.add(allResourceTime[checkItem])
                                }

                                resourceBlock.add(resourceTimes)
                                processIndex = 0

                                // The last match lies inside the block and may be narrower than it
                                // after splits, so it is the time all members of the group hold.
                                val intersect = resourceTimes.last().time

                                val tmpTimeResourceList = mutableListOf<TimeResource>()

                                // Keep only the parts of the remaining times outside the matched time
                                allResourceTime.forEach {
                                    // Example with the matched time 100-200: an entry 100-300
                                    // keeps 200-300, 50-200 keeps 50-100, 250-300 and 20-80 stay
                                    // whole, while 100-200 itself, 50-300 and 150-250 are dropped.
                                    // Trimmed parts take the matched time's accountName and
                                    // ownerName, not the entry's own.
                                    if (it.time.startTimeInSeconds == intersect.startTimeInSeconds &&
                                            it.time.endTimeInSeconds > intersect.endTimeInSeconds) {

                                        // Multiplying by 1000L makes the product Long before it
                                        // becomes milliseconds for Date, so large second counts do
                                        // not overflow Int.
                                        tmpTimeResourceList.add(TimeResource(
                                                it.resource,
                                                ResourceAvailability.Times(
                                                        Date(intersect.endTimeInSeconds * 1000L),
                                                        Date(it.time.endTimeInSeconds * 1000L),
                                                        intersect.accountName,
                                                        intersect.ownerName)))
                                    } else if (it.time.endTimeInSeconds == intersect.endTimeInSeconds &&
                                            it.time.startTimeInSeconds < intersect.startTimeInSeconds) {
                                        tmpTimeResourceList.add(TimeResource(
                                                it.resource,
                                                ResourceAvailability.Times(
                                                        Date(it.time.startTimeInSeconds * 1000L),
                                                        Date(intersect.startTimeInSeconds * 1000L),
                                                        intersect.accountName,
                                                        intersect.ownerName)))
                                    } else if (it.time.startTimeInSeconds >= intersect.endTimeInSeconds) {
                                        tmpTimeResourceList.add(it)
                                    } else if (it.time.endTimeInSeconds <= intersect.startTimeInSeconds) {
                                        tmpTimeResourceList.add(it)
                                    }
                                }

                                allResourceTime.clear()
                                allResourceTime.addAll(tmpTimeResourceList)

                                // The next pass must again start at the longest remaining time,
                                // since trimming changed the lengths.
                                allResourceTime.sortByDescending { it.time.endTimeInSeconds - it.time.startTimeInSeconds }

                                continue@loop
                            }
                        }
                        // No selection found enough contained times, so grouping is done.
                        break
                    } while (true)

                    // Built like the TIME_SLOTS result, but allTimes is cleared first and refilled
                    // with the shared time of each group.
                    val newResult = ResourceAvailability.transferResourceAvailability(resourceList[0])
                    newResult._workspaces = arrayListOf()
                    newResult._workspaces?.addAll(resourceList)
                    newResult.allTimes.clear()
                    newResult.group = true

                    resourceBlock.forEach {
                        newResult.allTimes.add(it.last().time)
                    }

                    return listOf(newResult)

                }
            }
        }
    }

    /**
     * Seeds a spec from an existing booking: its check-in and check-out become both the working
     * times and bookingStartTime and bookingEndTime, both default-time flags are set, and the
     * booking's recurrence, id and resource type are carried over.
     */
    private fun createNewSpec(
            bookingInfo: BookingInfo,
            resource: ResourceFragment
    ): Int {
        val newKey = generatePoolId()
        val startTimeInSeconds: Int = bookingInfo.checkinTime
        // The booking's resource is turned into the availability form the booking screens use as
        // selectedResource.
        val selectedResourceValue = ResourceAvailability.convertResourceToAvailability(resource)
        val type: ResourceTypeFragment = resource.type().fragments().resourceTypeFragment()

        val spec = BookingSpec(
                startTimeInSeconds = startTimeInSeconds,
                endTimeInSeconds = bookingInfo.checkoutTime,
                selectedResource = selectedResourceValue,
                defaultStartTime = true,
                defaultEndTime = true,
                recurrence = bookingInfo.recurrence,
                bookingId = bookingInfo.bookingId,
                bookingStartTime = bookingInfo.checkinTime,
                bookingEndTime = bookingInfo.checkoutTime,
                selectedResourceType = type.convertToResourceType()
        )

        pool.put(newKey, spec)
        return newKey
    }


    /**
     * Public entry for a fresh search spec with resource type ids; returns the pool id to pass to
     * getSpec or editor.
     */
    fun newResourceSpec(startTime: Int, resourceTypeList: ArrayList<String>): Int {
        return createNewSpec(startTime, resourceTypeList)
    }

    /**
     * Public entry for a fresh spec holding only a start time.
     */
    fun newResourceSpec(startTime: Int): Int {
        return createNewSpec(startTime)
    }

    /**
     * Public entry for a spec built from an existing booking and its resource; returns the new
     * pool id.
     */
    fun bookingSpec(context: Context, bookingInfo: BookingInfo, resource: ResourceFragment): Int {
        return createNewSpec(bookingInfo, resource)
    }

    /**
     * Any id not in the pool, including one never issued, throws instead of returning null.
     */
    @Throws(BookingSpecExpiredException::class)
    fun getSpec(specId: Int): BookingSpec {
        return pool.get(specId) ?: throw BookingSpecExpiredException(specId)
    }

    /**
     * The editor only records the id; the spec is not read until edit runs, so a missing id fails
     * at that point.
     */
    fun editor(bookingSpecId: Int) = Editor(this, bookingSpecId)

    /**
     * The id is the current time in seconds minus a random 0..99. An id already held in the pool
     * is passed over for the next lower one, so an earlier spec is never replaced under that key.
     */
    private fun generatePoolId(): Int {
        var id = timeSource.currentTimeSeconds() - Random().nextInt(100)
        while (pool.indexOfKey(id) >= 0) id--
        return id
    }

    /**
     * Collects changes for one stored spec; each property starts null, and only the properties set
     * inside edit replace the stored values.
     */
    class Editor(
            private val planner: BookingPlanner,
            private val specId: Int
    ) {
        /**
         * A null here means "leave unchanged", so an edit cannot clear a stored field back to
         * null; durationInSeconds is the one exception.
         */
        var startTimeInSeconds: Int? = null
        var endTimeInSeconds: Int? = null
        var durationInSeconds: Int? = null
        var selectedResource: ResourceAvailability? = null
        var capacity: Int? = null
        var quantity: Int? = null
        var paymentMethod: BookingPaymentMethod? = null
        var costs: BookingCost? = null
        var title: String? = null
        var notes: String? = null
        var participants: List<String>? = null
        var defaultStartTime: Boolean? = null
        var defaultEndTime: Boolean? = null
        var skypeMeeting: Boolean? = null
        var amenities: ArrayList<Int>? = null
        var type: ArrayList<Int>? = null
        var lowHourlyPrice: Int? = null
        var highHourlyPrice: Int? = null
        var searchTitle: String? = null
        var onlyFavorite: Boolean? = null
        var availableAllowance: List<Allowance>? = null
        var recurrence: BookingRecurrence? = null
        var selectedMultipleResources: List<ResourceAvailability>? = null
        var conflicts: List<RecurrenceConflictItem>? = null
        var bookingId: Int? = null
        var bookingStartTime: Int? = null
        var bookingEndTime: Int? = null
        var resourceTypeIds: List<String>? = null
        var selectedResourceType: ResourceType? = null
        var hasNonspecificBookings: Boolean? = null

        /**
         * Runs the block against this editor, then saves; the returned id, not specId, names the
         * edited spec. Calling edit again on the same editor starts from the spec under specId
         * again, with values set earlier still applied.
         */
        fun edit(func: Editor.() -> Unit): Int {
            func()
            return save()
        }

        /**
         * Reads the spec first, so an unknown id throws before any new id is generated or anything
         * is stored.
         */
        private fun save(): Int {
            val spec = planner.getSpec(specId)
            // specId is still in the pool at this point, so the new id always differs from it.
            val newPoolId = planner.generatePoolId()

            val startTimeInSeconds = startTimeInSeconds ?: spec.startTimeInSeconds

            val endTimeInSeconds = endTimeInSeconds ?: spec.endTimeInSeconds

            // Here defaultEndTime is the editor's own property, since the local copy is declared
            // further down. An edit that sets defaultEndTime = true without a duration clears the
            // stored duration; a spec whose stored flag is already true keeps its duration.
            val durationInSeconds = this.durationInSeconds ?: if (defaultEndTime == true) {
                null
            } else {
                spec.durationInSeconds
            }

            val selectedResource = selectedResource ?: spec.selectedResource
            val capacity = capacity ?: spec.capacity
            val quantity = quantity ?: spec.quantity
            val paymentMethod = paymentMethod ?: spec.paymentMethod
            val costs = costs ?: spec.costs
            val title = title ?: spec.title
            val notes = notes ?: spec.notes
            val participants = participants ?: spec.participants
            val defaultStartTime = defaultStartTime ?: spec.defaultStartTime
            val defaultEndTime = defaultEndTime ?: spec.defaultEndTime
            val skypeMeeting = skypeMeeting ?: spec.skypeMeeting
            val amenities = amenities ?: spec.amenities
            val type = type ?: spec.type
            val lowHourlyPrice = lowHourlyPrice ?: spec.lowHourlyPrice
            val highHourlyPrice = highHourlyPrice ?: spec.highHourlyPrice
            val searchTitle = searchTitle ?: spec.searchTitle
            val onlyFavorite = onlyFavorite ?: spec.onlyFavorite
            val availableAllowance = availableAllowance ?: spec.availableAllowance
            val recurrence = recurrence ?: spec.recurrence
            val selectedMultipleResources = selectedMultipleResources ?: spec.selectedMultipleResources
            val conflicts = conflicts ?: spec.conflicts

            val bookingId = bookingId ?: spec.bookingId
            val bookingStartTime = bookingStartTime ?: spec.bookingStartTime
            val bookingEndTime = bookingEndTime ?: spec.bookingEndTime

            val resourceTypeIds = resourceTypeIds ?: spec.resourceTypeIds
            val selectedResourceType = selectedResourceType ?: spec.selectedResourceType
            val hasNonspecificBookings = hasNonspecificBookings ?: spec.hasNonspecificBookings

            // copy keeps any BookingSpec field not listed here; every field is listed, so the
            // result is fully the merged values.
            val newSpec = spec.copy(
                    startTimeInSeconds = startTimeInSeconds,
                    endTimeInSeconds = endTimeInSeconds,
                    durationInSeconds = durationInSeconds,
                    selectedResource = selectedResource,
                    capacity = capacity,
                    quantity = quantity,
                    paymentMethod = paymentMethod,
                    costs = costs,
                    title = title,
                    notes = notes,
                    participants = participants,
                    defaultStartTime = defaultStartTime,
                    defaultEndTime = defaultEndTime,
                    skypeMeeting = skypeMeeting,
                    amenities = amenities,
                    type = type,
                    lowHourlyPrice = lowHourlyPrice,
                    highHourlyPrice = highHourlyPrice,
                    searchTitle = searchTitle,
                    onlyFavorite = onlyFavorite,
                    availableAllowance = availableAllowance,
                    recurrence = recurrence,
                    selectedMultipleResources = selectedMultipleResources,
                    conflicts = conflicts,
                    bookingId = bookingId,
                    bookingStartTime = bookingStartTime,
                    bookingEndTime = bookingEndTime,
                    resourceTypeIds = resourceTypeIds,
                    selectedResourceType = selectedResourceType,
                    hasNonspecificBookings = hasNonspecificBookings
            )

            // The edited spec goes under the new id, and the spec under specId stays as it was.
            planner.pool.put(newPoolId, newSpec)

            return newPoolId

        }
    }
}
