/*
 * Gives the app one RxJava-based access point for data about the current organization: venue
 * details, locations, resources, filter options, canvases, homepage groups and a startup app
 * check. The data comes from the REST store (VenueAPI) and from GraphQL queries run through
 * Apollo. Cached reads concatenate an in-memory source, a disk source and a server source, then
 * take the first item, so the network is contacted only when both caches are empty; passing
 * invalidateCache skips straight to the server. Server results are written back to the caches in
 * doOnNext. Most queries read venueId from VenueManager or the selected location id from the disk
 * cache when they run, so both should be set first.
 */
package prilatia.net.optixapp.venue

import android.util.Log

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.io.File

import retrofit2.Retrofit

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.MobileAppCheckQuery
import prilatia.net.optixapp.ResourceFiltersQuery
import prilatia.net.optixapp.ResourceQuery
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.homepage.data.HomepageGQL
import prilatia.net.optixapp.homepage.data.HomepageLocalStorage
import prilatia.net.optixapp.homepage.data.HomepageMemoryCache
import prilatia.net.optixapp.homepage.data.HomepageRemoteStorage
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.persistence.DiskCache
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.type.MobileAppPlatform
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.downloadVenueLogoImage
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.feedback.Issue
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationChangedEvent
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

/**
 * Retrofit, MemoryCache and DiskCache are used only to build the private stores below, while
 * apollo and canvasMemoryCache stay public for other callers.
 */
class VenueRepository(
    private val app: PrilatiaApplication,
    private val venueManager: VenueManager,
    private val authManager: AuthManager,
    retrofit: Retrofit,
    val apollo: ApolloClient,
    memoryCache: MemoryCache,
    diskCache: DiskCache,
    val canvasMemoryCache: CanvasMemoryCache
) {

    /**
     * Passed only to HomepageMemoryCache.
     */
    private val timeSource = TimeSource()

    /**
     * REST side for venue, locations, networks, amenities and issue reports, and the network flag;
     * GraphQL queries are built inline in this class instead.
     */
    private val venueApi: VenueRemoteDataStore = VenueAPI(app, retrofit, venueManager, authManager)
    private val homepageGQL: HomepageRemoteStorage = HomepageGQL(apollo, canvasMemoryCache, app, authManager, retrofit)
    private val homepageCache: HomepageLocalStorage = HomepageMemoryCache(memoryCache, timeSource)

    /**
     * Disk layer of the cache chains; whenever it supplies a value, that value is also pushed into
     * the memory layer.
     */
    private val venueDiskCache: VenueLocalDataStore = VenueDiskCache(app, diskCache)
    /**
     * Memory layer, consulted first in every concat chain; it is filled only from disk reads or
     * server responses.
     */
    private val venueInMemoryCache: VenueLocalDataStore = VenueInMemoryCache(app)

    /**
     * Several methods take only the first id from this stream, through firstOrError or
     * firstElement, so a stream that emits nothing ends them with an error or an empty result.
     */
    val selectedLocationId: Flowable<Int>
        get() = venueDiskCache.selectedLocationId

    /**
     * Delegates to VenueManager, so a change here changes the organization id used by every query
     * built after it.
     */
    var venueId: Int
        get() = venueManager.venueId
        set(venueId) {
            venueManager.venueId = venueId
        }

    val isOptixShowcase: Boolean
        get() = venueManager.isOptixShowcase

    val isOptixContainer: Boolean
        get() = venueManager.isOptixContainer

    /**
     * Also written by getIsNetwork from the server's answer.
     */
    var isNetwork: Boolean
        get() = venueManager.isNetwork
        set(value) {
            venueManager.isNetwork = value
        }

    /**
     * Written only by getCanvasInfo, and stays false until getFullVenueInfo runs for a logged-in
     * member.
     */
    var hasTabCanvas = false

    val isVenueSelected: Boolean
        get() = venueManager.isVenueSelected

    /**
     * Runs its steps in order through flatMap: venue, logo download, canvas info, then locations.
     * Each step runs once for every item the step before it emits, and only the location list
     * reaches the subscriber. An error in any step ends the stream.
     */
    fun getFullVenueInfo(invalidateCache: Boolean): Flowable<List<VenueLocation>> {
        return getVenue(invalidateCache).downloadVenueLogoImage(
            app,
            venueManager
        ).flatMap {
            // A logged-out user, or a member id of zero or less, skips the canvas query;
            // just(false) keeps the chain moving on to the locations.
            if (authManager.isLoggedIn() && authManager.memberId() > 0) {
                getCanvasInfo(venueManager.venueId)
            } else {
                Flowable.just(false)
            }
        }
            .flatMap {
                getLocations(invalidateCache)
            }
    }

    /**
     * Unlike getCanvasList, a response that carries GraphQL errors does not fail here. It clears
     * the canvases and emits true, so getFullVenueInfo still goes on to load locations. Only
     * transport or mapping failures reach the caller as errors.
     */
    private fun getCanvasInfo(venueId: Int): Flowable<Boolean> = Single.fromObservable(
        Rx2Apollo.from(
            apollo.query(
                CanvasInfoQuery
                    .builder()
                    .organization_id(venueId.toString())
                    .build()
            )
        ).map<Boolean> { canvasInfoDataResponse ->
            val errors = canvasInfoDataResponse.errors
            // Stores an empty list in place of any canvases cached earlier, and clears the tab
            // flag to match.
            if (errors != null && errors.size > 0) {
                canvasMemoryCache.putCanvases(emptyList())
                this@VenueRepository.hasTabCanvas = false
                return@map true
            }
            // A response without data counts as having no canvases, and the empty list is still
            // cached.
            val canvases = canvasInfoDataResponse.data?.appCanvases()
                ?: emptyList<CanvasInfoQuery.AppCanvase>()
            canvasMemoryCache.putCanvases(canvases)
            run {
                hasTabCanvas = false
                // The loop does not stop early, so the flag ends up true if any canvas matches.
                // For types [A, MOBILE_TAB_BAR_ITEM, B] it ends true; for [A, B] it stays false.
                for (canvas in canvases) {
                    if (canvas.type() == "MOBILE_TAB_BAR_ITEM") {
                        hasTabCanvas = true
                    }
                }
            }
            // The value carries no information; it only signals that the step finished.
            true
        }).onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                // ApiRequestException passes through unchanged; every other failure is replaced
                // with GraphqlException.genericErrorMessage. The same mapping appears in the other
                // GraphQL methods below.
                Single.error<Boolean>(throwable)
            } else {
                Single.error<Boolean>(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable()

    /**
     * Without invalidateCache, concat subscribes to its sources one after another, and take(1)
     * cancels the rest once a venue arrives. Memory is tried first, then disk, and the server only
     * if both complete empty. With invalidateCache only the server is used, and its result
     * replaces both cached copies.
     */
    fun getVenue(invalidateCache: Boolean): Flowable<Venue> {
        val cache = venueInMemoryCache.getVenue()
        // Declared with var because the cache path below replaces it with the concat chain.
        var server = venueApi.getVenue(venueManager.venueId).toFlowable()
            .doOnNext { venue ->
                venueDiskCache.saveVenue(venue)
                venueInMemoryCache.saveVenue(venue)
            }
        // A venue found on disk is copied into memory, so the next call is served from memory.
        val disk = venueDiskCache.venue
            .doOnNext { venue -> venueInMemoryCache.saveVenue(venue) }
        if (!invalidateCache) {
            server = Flowable.concat(cache, disk, server).take(1)
        }
        return server.withDefaultThreading()
    }

    fun getOriginalVenue(): Flowable<Venue> {
        // Ignores venueManager.venueId and always asks for id 20723, with no cache read. It still
        // overwrites both cached venues, so a later getVenue(false) returns this venue from
        // memory.
        val server = venueApi.getVenue(20723).toFlowable()
            .doOnNext { venue ->
                venueDiskCache.saveVenue(venue)
                venueInMemoryCache.saveVenue(venue)
            }
        return server.withDefaultThreading()
    }

    /**
     * Runs for each server value: it stores the flag and may reassign venueId. For example, false
     * while isOptixContainer is false sets venueId to 20723; true leaves venueId unchanged. The
     * boolean itself is passed on as it came.
     */
    fun getIsNetwork(): Flowable<Boolean> {
        return venueApi.getIsNetwork()
            .toFlowable()
            .map { value ->
                isNetwork = value
                // Reads back the value just stored through venueManager.
                if (!isNetwork && !isOptixContainer) {
                    venueId = 20723
                }
                value
            }
            .withDefaultThreading()
    }

    /**
     * A logged-out user gets one empty list, and neither cache is read or written. Otherwise it
     * uses the same memory, disk, server order as getVenue, asking for at most 1000 resources of
     * the current venueId.
     */
    fun getWorkspaces(invalidateCache: Boolean): Flowable<List<Resource>> {
        if (!authManager.isLoggedIn() || authManager.memberId() <= 0) return Flowable.just(listOf())
        val cache = venueInMemoryCache.workspaces
        val disk = venueDiskCache.workspaces
            .doOnNext { workspaces -> venueInMemoryCache.saveWorkspaces(workspaces) }
        // Declared with var so the cache chain can wrap it below.
        var server = Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(
                    ResourcesQuery
                        .builder()
                        .organization_id(venueId.toString())
                        .limit(1000)
                        .build()
                )
            )
                .map<List<Resource>> { response ->
                    val errors = response.errors
                    // Only the first GraphQL error message is used. The IllegalStateException is
                    // not an ApiRequestException, so it reaches the caller wrapped by
                    // genericErrorMessage.
                    if (errors != null && errors.size > 0) {
                        throw IllegalStateException(errors[0].message ?: "Resource list error")
                    } else {
                        val resources = response.data?.resources()?.data()
                            ?: throw IllegalStateException("Resource list error")
                        // Each item is turned from its resourceFragment into the app's Resource
                        // model.
                        resources.map { Resource(it.fragments().resourceFragment()) }
                    }
                }).onErrorResumeNext { throwable ->
                if (throwable is ApiRequestException) {
                    Single.error<List<Resource>>(throwable)
                } else {
                    Single.error<List<Resource>>(GraphqlException.genericErrorMessage(throwable))
                }
            }.toFlowable()
            .doOnNext { workspaces ->
                venueDiskCache.saveWorkspaces(workspaces)
                venueInMemoryCache.saveWorkspaces(workspaces)
            }
        if (!invalidateCache) {
            server = Flowable.concat(cache, disk, server).take(1)
        }
        return server.withDefaultThreading()
    }

    /**
     * Server only: nothing is read from or written to a cache. The caller picks the limit and the
     * type and group id filters, and the raw ResourceFragment objects are returned without
     * conversion to Resource.
     */
    fun getBookableResourcesFromServer(
        limit: Int,
        resourceTypeIds: ArrayList<String>,
        resourceTypeGroupIds: ArrayList<String>
    ): Flowable<List<ResourceFragment>> {
        if (!authManager.isLoggedIn() || authManager.memberId() <= 0) return Flowable.just(listOf())
        val server = Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(
                    ResourcesQuery
                        .builder()
                        .organization_id(venueId.toString())
                        .limit(limit)
                        .resource_type_ids(resourceTypeIds)
                        .resource_type_group_ids(resourceTypeGroupIds)
                        .build()
                )
            )
                .map<List<ResourceFragment>> { response ->
                    val errors = response.errors
                    if (errors != null && errors.size > 0) {
                        throw IllegalStateException(errors[0].message ?: "Resource list error")
                    } else {

                        val resources = response.data?.resources()?.data()
                            ?: throw IllegalStateException("Resource list error")
                        // Unwraps each item to its fragment only, unlike getWorkspaces, which
                        // builds Resource objects.
                        resources.map { it.fragments().resourceFragment() }
                    }
                }
        ).onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                Single.error<List<ResourceFragment>>(throwable)
            } else {
                Single.error<List<ResourceFragment>>(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable()
        return server
    }


    /**
     * Fetches one resource by id from the server, with no caching.
     */
    fun getResourceFromServer(resId: Int): Flowable<Optional<ResourceFragment>> {
        // Callers that are not logged in get an empty Optional.
        if (!authManager.isLoggedIn() || authManager.memberId() <= 0) return Flowable.just(Optional<ResourceFragment>())
        // A GraphQL error or a missing resource ends the stream with an error; it does not produce
        // an empty Optional.
        val server = Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(
                    ResourceQuery
                        .builder()
                        .resource_id(resId.toString())
                        .build()
                )
            )
                .map<ResourceFragment> { response ->
                    val errors = response.errors
                    if (errors != null && errors.size > 0) {
                        throw IllegalStateException(errors[0].message ?: "Resource error")
                    } else {
                        // A null at any point in this chain is treated the same as an error
                        // response.
                        response.data?.resource()?.fragments()?.resourceFragment()
                            ?: throw IllegalStateException("Resource error")
                    }
                }).onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                Single.error<ResourceFragment>(throwable)
            } else {
                Single.error<ResourceFragment>(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable()
            .map { Optional.of(it) }
        return server
    }

    /**
     * Has no login check and no caching. It always excludes resources bookable only by admins, and
     * asks for at most 1000. Each optional argument is applied only when present and, for the ids,
     * non-empty. For example, (true, "", "7") sets is_bookable to true, sets no type filter and
     * sets the group filter to ["7"].
     */
    fun getWorkspaces(
        isBookable: Boolean? = null,
        resourceTypeId: String? = null,
        resourceGroupId: String? = null
    ): Flowable<List<ResourcesQuery.Data1>> {

        // The builder is changed in place by the calls below; their return values are not needed.
        val booking = ResourcesQuery
            .builder().organization_id(venueId.toString()).limit(1000)
            .is_bookable_by_admins_only(false)

        if (isBookable != null) {
            booking.is_bookable(isBookable)
        }

        // An empty string is treated the same as null, so no type filter is sent.
        if (resourceTypeId != null && resourceTypeId.isNotEmpty()) {
            resourceTypeId.let {
                val filters = ArrayList<String>()
                filters.add(it)
                booking.resource_type_ids(filters)
            }
        }

        if (resourceGroupId != null && resourceGroupId.isNotEmpty()) {
            resourceGroupId.let {
                val filters = ArrayList<String>()
                filters.add(it)
                booking.resource_type_group_ids(filters)
            }
        }

        return Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(booking.build())
            )
                .map<List<ResourcesQuery.Data1>> { response ->
                    val errors = response.errors
                    if (errors != null && errors.size > 0) {
                        throw IllegalStateException(errors[0].message ?: "Resource list error")
                    } else {
                        response.data?.resources()?.data()
                            ?: throw IllegalStateException("Resource list error")
                    }
                }).onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                Single.error<List<ResourcesQuery.Data1>>(throwable)
            } else {
                Single.error<List<ResourcesQuery.Data1>>(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable()
    }

    /**
     * Sends the issue's title and the title of its currently selected option. The list lookup runs
     * when this method is called, before any request, so an out-of-range selectedOption throws
     * right away.
     */
    fun reportIssue(
        issue: Issue,
        locationId: Int,
        workspaceId: Int,
        note: String?,
        imageFile: File? = null
    ): Flowable<Boolean> = venueApi.reportIssue(
        issue.title, issue.options[issue.selectedOption].title,
        locationId, workspaceId, note, imageFile
    )
        .withDefaultThreading()

    /**
     * Same request as the overload above, with the titles supplied directly.
     */
    fun reportIssue(
        issueTitle: String,
        optionTitle: String,
        locationId: Int,
        workspaceId: Int,
        note: String?,
        imageFile: File? = null
    ): Flowable<Boolean> = venueApi.reportIssue(
        issueTitle, optionTitle,
        locationId, workspaceId, note, imageFile
    )
        .withDefaultThreading()

    /**
     * Only a server result updates the stored Wi-Fi SSID list. Server and disk results both go
     * through saveVenueLocations, and a memory hit writes nothing. Because saveVenueLocations
     * throws on an empty list, an empty result from the server or from disk ends this stream with
     * that error.
     */
    fun getLocations(invalidateCache: Boolean): Flowable<List<VenueLocation>> {
        var server = venueApi.venueLocations
            .doOnNext { locations ->
                PersistenceUtil.setWifiSSIDList(app, ArrayList(locations))
                saveVenueLocations(locations)
            }
        val cache = venueInMemoryCache.venueLocations
        val disk = venueDiskCache.venueLocations.doOnNext { locations -> saveVenueLocations(locations) }
        if (!invalidateCache) {
            server = Flowable.concat(cache, disk, server).take(1)
        }
        return server.withDefaultThreading()
    }

    /**
     * Never uses the network. If neither cache holds locations, the stream completes without
     * emitting.
     */
    fun getLocationsFromCacheOnly(): Flowable<List<VenueLocation>> {
        val cache = venueInMemoryCache.venueLocations
        val disk = venueDiskCache.venueLocations.doOnNext { locations -> saveVenueLocations(locations) }
        val server = Flowable.concat(cache, disk).take(1)
        return server.withDefaultThreading()
    }

    /**
     * The empty check comes first, so an empty list writes nothing and raises an
     * ApiRequestException with code 401. Otherwise it saves to disk and memory, sets a default
     * location if the user has none, and records the location time zones.
     */
    private fun saveVenueLocations(locations: List<VenueLocation>) {
        if (locations.isEmpty()) {
            throw ApiRequestException(401, "This app is no longer available for this organization.", "Please contact your organization admin for more information.")
        }
        venueDiskCache.saveVenueLocations(locations)
        venueInMemoryCache.saveVenueLocations(locations)
        PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, locations)
        VenueSettings.with(app).writeLocationTimezones(locations)
    }

    /**
     * Uses the cache-first getLocations and returns the first location with a matching id. For
     * locations [3, 5], id 5 emits location 5, while id 9 completes empty.
     */
    fun getVenueLocation(locationId: Int): Maybe<VenueLocation> = getLocations(false)
        .flatMapIterable { it }
        .filter { it.locationId == locationId }
        .firstElement()

    /**
     * Server only; the result is not cached.
     */
    fun getVenueLocationFromServer(locationId: Int): Flowable<VenueLocation> {
        val result = venueApi.getVenueLocation(locationId)
        return result.withDefaultThreading()
    }

    /**
     * Completes empty if no location is selected or the selected id does not match any known
     * location.
     */
    fun getSelectedVenueLocation(): Maybe<VenueLocation> = selectedLocationId
        .firstElement()
        .flatMap { id -> getVenueLocation(id) }

    /**
     * Signals an error instead of completing empty. The warning is logged for any error in the
     * chain, not only when no location is selected.
     */
    fun selectedVenueLocation(): Single<VenueLocation> = selectedLocationId
        .flatMap { id -> getVenueLocation(id).toFlowable() }
        .firstOrError()
        .doOnError { Log.w("VenueRepository", "No location selected!") }

    /**
     * Stores the id first, then posts a VenueLocationChangedEvent carrying the same id on the
     * RxBus.
     */
    fun selectVenueLocation(locationId: Int) {
        PersistenceUtil.selectVenueLocationId(app, locationId)
        RxBus.instance().send(VenueLocationChangedEvent(locationId))
    }

    fun getUserVenueList(email: String): Flowable<List<VenueListItem>> {
        return venueApi.getUserVenueList(email).withDefaultThreading()
    }

    /**
     * Requests the venue list for the given coordinates, with no caching.
     */
    fun getVenueList(longitude: Double, latitude: Double): Flowable<List<VenueListItem>> {
        return venueApi.getVenueList(longitude, latitude).toFlowable().withDefaultThreading()
    }

    /**
     * Uses venueId as it stands when this method is called.
     */
    fun getVenueNetwork(): Single<VenueNetwork> {
        return venueApi.getVenueNetwork(venueId).withDefaultThreading()
    }

    /**
     * Fetches groups for the first selected location id and the current venueId. The result is not
     * cached here; saveCachedHomepageForSelectedVenueLocation must be called to store it.
     */
    fun getHomepageForSelectedVenueLocation(): Flowable<List<Group>> = selectedLocationId
        .firstOrError()
        .toFlowable()
        .flatMap { id -> homepageGQL.getGroups(id, venueId).toFlowable() }


    /**
     * Stores the groups under the first selected location id and emits the same list. Nothing is
     * written until the stream is subscribed.
     */
    fun saveCachedHomepageForSelectedVenueLocation(groups: List<Group>): Flowable<List<Group>> {
        return selectedLocationId
            .firstOrError()
            .toFlowable()
            .map { id ->
                homepageCache.putGroups(id, groups)
                groups
            }
    }

    /**
     * Reads groups stored under the first selected location id by the method above.
     */
    fun getCachedHomepageForSelectedVenueLocation(): Flowable<List<Group>> {
        return selectedLocationId
            .firstOrError()
            .toFlowable()
            .flatMap { id -> homepageCache.getGroups(id).toFlowable() }

    }

    fun getWorkspaceAmenities(): Single<List<Amenity>> {
        return venueApi.getWorkspaceAmenities().withDefaultThreading()
    }

    /**
     * Works per selected location and has no memory layer. Disk entries are keyed by
     * resourceTypeId, or by "" when it is null. Without invalidateCache a disk hit is returned and
     * the server is skipped; otherwise the server result is converted into FilterSettings and
     * written to disk under the same key.
     */
    fun getWorkspaceFilters(resourceTypeId: String?, invalidateCache: Boolean): Flowable<FilterSettings> {
        return selectedLocationId
            .firstOrError()
            .toFlowable()
            .flatMap { locationId ->
                val disk = venueDiskCache
                    .getWorkspaceFilters(resourceTypeId ?: "")
                    .doOnNext { workspaceFilters ->
                        venueDiskCache.saveWorkspaceFilters(workspaceFilters, resourceTypeId ?: "")
                    }
                val builder = ResourceFiltersQuery
                    .builder()
                    .location_id(selectedLocationId.blockingFirst().toInt().toString())
                    .organization_id(venueId.toString())
                // With a null resourceTypeId no type filter is sent, and the disk key used is "".
                if (resourceTypeId != null) {
                    builder.resource_type_id(arrayListOf(resourceTypeId))
                }
                var server = Single.fromObservable(
                    Rx2Apollo.from(
                        apollo.query(builder.build())
                    )
                        .map<FilterSettings> { response ->
                            val errors = response.errors
                            if (errors != null && errors.size > 0) {
                                throw IllegalStateException(errors[0].message ?: "Resource list error")
                            } else {
                                val filters = response.data?.resourceFilters()
                                    ?: throw IllegalStateException("Resource list error")
                                val quantities = ArrayList<Int>()
                                val capacities = ArrayList<Int>()
                                val amenities = ArrayList<Amenity>()

                                // Produces one quantity per resource type group, in the order the
                                // server returned them.
                                for (value in filters.resource_type_groups()) {
                                    quantities.add(value.quantity())
                                }
                                capacities.addAll(filters.capacity())
                                val priceHours = filters.price_hour()

                                // Amenity ids arrive as strings and are converted with
                                // AppUtil.parseStringToInt; a missing image becomes an empty
                                // string.
                                for (amenity in filters.amenities()) {
                                    amenities.add(
                                        Amenity(
                                            AppUtil.parseStringToInt(amenity.amenity_id()),
                                            amenity.name(),
                                            amenity.description(),
                                            amenity.image() ?: ""
                                        )
                                    )
                                }

                                val timeSlots = filters.time_slots().map { it.fragments().timeWithinWeekDaysFragment() }
                                val weekDays = filters.time_within_week_days().map { it.fragments().timeWithinWeekDaysFragment() }

                                val settings = FilterSettings(
                                    capacities,
                                    quantities,
                                    priceHours,
                                    amenities,
                                    timeSlots,
                                    weekDays,
                                )
                                // Saved under the same key the disk read uses, so the next call
                                // without invalidateCache is answered from disk.
                                venueDiskCache.saveWorkspaceFilters(settings, resourceTypeId ?: "")
                                settings
                            }
                        }).onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        Single.error<FilterSettings>(throwable)
                    } else {
                        Single.error<FilterSettings>(GraphqlException.genericErrorMessage(throwable))
                    }
                }.toFlowable()
                if (!invalidateCache) {
                    // Disk first; the server runs only if the disk source completes without a
                    // value.
                    server = Flowable.concat(disk, server).take(1)
                }
                server
                    .withDefaultThreading()
            }
    }

    /**
     * Unlike getCanvasInfo, a GraphQL error fails the stream with the exception built by
     * GraphqlException.parseError, and hasTabCanvas is left untouched. A successful result, even
     * an empty one, replaces the cached canvases.
     */
    fun getCanvasList(): Single<List<CanvasInfoQuery.AppCanvase>> {
        return Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(
                    CanvasInfoQuery
                        .builder()
                        .organization_id(venueId.toString())
                        .build()
                )
            ).map { canvasInfoDataResponse ->
                val errors = canvasInfoDataResponse.errors
                if (errors != null && errors.size > 0) {
                    throw GraphqlException.parseError(app, errors[0])
                }
                val canvases = canvasInfoDataResponse.data?.appCanvases()
                    ?: emptyList<CanvasInfoQuery.AppCanvase>()
                canvasMemoryCache.putCanvases(canvases)
                canvases
            }).onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                Single.error<List<CanvasInfoQuery.AppCanvase>>(throwable)
            } else {
                Single.error<List<CanvasInfoQuery.AppCanvase>>(GraphqlException.genericErrorMessage(throwable))
            }
        }
    }

    /**
     * Each identifier is sent only when it is present and, for the numeric ones, greater than
     * zero. For example, userId 0 with memberId 12 sends member_id but no user_id. The device id,
     * platform, trimmed app version, package name and OS version are always sent.
     */
    fun mobileAppCheck(
        userId: Int?,
        authToken: String?,
        memberId: Int?,
        locationId: Int?,
        organizationId: Int?
    ): Flowable<MobileAppCheckInfo> {
        val deviceInfo = DeviceInformation(app)
        val requestBuilder = MobileAppCheckQuery.builder()
        if (userId != null && userId > 0) {
            requestBuilder.user_id(userId.toString())
        }
        // AppUtil.isNull is checked in addition to the Kotlin null check before the token is
        // added.
        if (authToken != null && !AppUtil.isNull(authToken)) {
            requestBuilder.auth_token(authToken)
        }
        if (memberId != null && memberId > 0) {
            requestBuilder.member_id(memberId.toString())
        }
        if (locationId != null && locationId > 0) {
            requestBuilder.location_id(locationId.toString())
        }
        if (organizationId != null && organizationId > 0) {
            requestBuilder.organization_id(organizationId.toString())
        }
        requestBuilder.device_id(deviceInfo.deviceId)
        requestBuilder.app_platform(MobileAppPlatform.ANDROID)
        requestBuilder.app_version(deviceInfo.trimmedAppVersion())
        requestBuilder.app_package_name(deviceInfo.packageName)
        requestBuilder.os_version(deviceInfo.osVersion)
        return Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(requestBuilder.build())
            ).map { mobileAppCheckDataResponse ->

                val errors = mobileAppCheckDataResponse.errors
                // Only the first GraphQL error is turned into the exception that is thrown.
                if (errors != null && errors.size > 0) {
                    throw GraphqlException.parseError(app, errors[0])
                }
                val data = mobileAppCheckDataResponse.data
                val mobileAppCheckInfo = data?.mobileAppCheck()
                // Copies every field of the server's check result into the app's
                // MobileAppCheckInfo, in the order shown.
                if (mobileAppCheckInfo != null) {
                    return@map MobileAppCheckInfo(
                        mobileAppCheckInfo.message(),
                        mobileAppCheckInfo.message_screen(),
                        mobileAppCheckInfo.message_title(),
                        mobileAppCheckInfo.message_canvas_url(),
                        mobileAppCheckInfo.message_dismissible(),
                        mobileAppCheckInfo.message_link_to(),
                        mobileAppCheckInfo.message_link_text(),
                        mobileAppCheckInfo.message_do_not_repeat_until(),
                        mobileAppCheckInfo.should_authenticate(),
                        mobileAppCheckInfo.should_select_organization(),
                        mobileAppCheckInfo.should_select_location()
                    )
                }
                // Reached only when the response has no check result; the error is then passed on
                // unchanged, because the error mapping below does not wrap it again.
                throw GraphqlException.genericErrorMessage()
            }).onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                Single.error<MobileAppCheckInfo>(throwable)
            } else {
                Single.error<MobileAppCheckInfo>(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable()

    }

}
