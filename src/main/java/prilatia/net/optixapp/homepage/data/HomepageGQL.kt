/*
 * Builds the homepage for one venue location from the GraphQL server. getGroups first reads the
 * cached canvases, using an empty list when none are cached. It then runs HomeScreenQuery and
 * turns each returned group into a section model through toSection. Availability groups need a
 * second query, getAvailableWorkspaces, while every other kind is built from the first response.
 * The sections are joined in the server's order, and any failure reaches the subscriber as an
 * ApiRequestException or a GraphqlException.
 */
package prilatia.net.optixapp.homepage.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Retrofit

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.homepage.data.sections.toActionsList
import prilatia.net.optixapp.homepage.data.sections.toArticlesList
import prilatia.net.optixapp.homepage.data.sections.toCanvasItems
import prilatia.net.optixapp.homepage.data.sections.toItemList
import prilatia.net.optixapp.homepage.data.sections.toProductsCollectionsList
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.model.sections.ArticlesSection
import prilatia.net.optixapp.homepage.model.sections.AvailabilitySection
import prilatia.net.optixapp.homepage.model.sections.BookingSection
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.model.sections.ListSection
import prilatia.net.optixapp.homepage.model.sections.ProductsSection
import prilatia.net.optixapp.type.ResourceAvailabilityInput
import prilatia.net.optixapp.type.ResourceSearchInput
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException

/**
 * Reads the homepage from HomeScreenQuery. Each content group becomes a section; an
 * availability group is filled with the workspaces of its resource type free from now until
 * midnight.
 */
class HomepageGQL(private val apollo: ApolloClient,
                  private val canvasMemoryCache: CanvasMemoryCache,
                  private val app: PrilatiaApplication,
                  private val authManager: AuthManager,
                  retrofit: Retrofit) : HomepageRemoteStorage {

    /**
     * Sections are concatenated, not merged, so the list keeps the server's group order.
     * Availability queries run one after another, each starting only when the previous section is
     * done, and one failing section fails the whole list.
     */
    override fun getGroups(locationId: Int, venueId: Int): Single<List<Group>> =
        canvasMemoryCache.canvases.toSingle(emptyList())
            .flatMap { canvases ->
                Single.fromObservable(
                    Rx2Apollo.from(
                        apollo.query(
                            HomeScreenQuery.builder()
                                .organization_id(venueId.toString())
                                .location_id(locationId.toString())
                                .build()
                        )
                    )
                ).map { response ->
                    val errors = response.errors
                    // Only the first GraphQL error becomes the thrown exception, and any response
                    // with errors fails even if it also carries data.
                    if (errors != null && errors.size > 0) {
                        throw GraphqlException.parseError(app, errors[0])
                    }
                    // A missing data, homeScreen or groups value counts as a failure, not as an
                    // empty homepage; an empty groups list still gives an empty result.
                    response.data?.homeScreen()?.groups() ?: throw GraphqlException.genericErrorMessage()
                }.flatMap { groups ->
                    Flowable.concat(groups.map { toSection(it, canvases, locationId, venueId).toFlowable() })
                        .toList()
                }
            }
            .onErrorResumeNext { throwable ->
                if (throwable is ApiRequestException || throwable is GraphqlException) {
                    // Errors already in the app's API types pass through unchanged, so parsed
                    // server messages reach the view. Anything else, such as a network failure, is
                    // wrapped in the generic GraphQL error.
                    Single.error<List<Group>>(throwable)
                } else {
                    Single.error<List<Group>>(GraphqlException.genericErrorMessage(throwable))
                }
            }

    /**
     * Maps one server group to its section model by its concrete kind. Every kind except
     * availability is ready at once; availability waits on its own query. A kind not listed here
     * becomes an empty ListSection that still keeps its title and subtitle.
     */
    private fun toSection(group: HomeScreenQuery.Group,
                          canvases: List<CanvasInfoQuery.AppCanvase>,
                          locationId: Int,
                          venueId: Int): Single<Group> = when (group) {
        is HomeScreenQuery.AsContentGroupActions -> Single.just(ActionsSection(
            group.content_group_id(), group.title(), group.subtitle(), null, false,
            group.items().toActionsList(canvases)))
        is HomeScreenQuery.AsContentGroupArticles -> Single.just(ArticlesSection(
            group.items().toArticlesList(), group.title(), group.subtitle()))
        is HomeScreenQuery.AsContentGroupList -> Single.just(ListSection(
            group.items().toItemList(), group.title(), group.subtitle()))
        is HomeScreenQuery.AsContentGroupProducts -> Single.just(ProductsSection(
            group.items().toProductsCollectionsList(), group.title(), group.subtitle()))
        is HomeScreenQuery.AsContentGroupCanvas -> {
            // Example: items point at urls A and B, and the cached canvases are X (url B, height
            // 450) then Y (url A, height 200). The first canvas in cache order that matches wins,
            // giving 450. With no match, or no cached canvases, the height is
            // DEFAULT_CANVAS_HEIGHT.
            val items = group.items().toCanvasItems()
            // The web views take the height the venue set on the matching canvas.
            val height = canvases.firstOrNull { canvas -> items.any { it.url == canvas.url() } }?.height()
                ?: DEFAULT_CANVAS_HEIGHT
            Single.just(CanvasSection(items, height, group.title(), group.subtitle()))
        }
        is HomeScreenQuery.AsContentGroupBookings -> Single.just(BookingSection(
            group.items().map { BookingItem(BookingInfo(it.booking(), authManager.userId())) },
            group.title(), group.subtitle()))
        is HomeScreenQuery.AsContentGroupAvailability -> getAvailableWorkspaces(
            group.items().mapNotNull { it.resource_type_id() }, locationId, venueId)
            .map<Group> { AvailabilitySection(it, group.title(), group.subtitle()) }
        else -> Single.just(ListSection(emptyList(), group.title(), group.subtitle()))
    }

    private fun getAvailableWorkspaces(resourceTypeIds: List<String>, locationId: Int, venueId: Int): Single<List<WorkspaceItem>> {
        // No resource types means no query is sent, and the section gets an empty list.
        if (resourceTypeIds.isEmpty()) return Single.just(emptyList())
        // The end is this start plus getTimeUntilTodayMidnight, so both values must be in the same
        // unit and the search covers only the rest of today.
        val startTime = AppUtil.getCurrentRoundDownTimeInterval()
        // Only resources at this location, of the group's types, bookable and not limited to
        // admins are searched.
        val input = ResourceAvailabilityInput.builder()
            .resource(ResourceSearchInput.builder()
                .location_id(listOf(locationId.toString()))
                .resource_type_id(resourceTypeIds)
                .is_bookable(true)
                .is_bookable_by_admins_only(false)
                .build())
            .start_timestamp(startTime)
            .end_timestamp(startTime + AppUtil.getTimeUntilTodayMidnight(app))
            .build()
        return Single.fromObservable(
            Rx2Apollo.from(
                apollo.query(
                    ResourceAvailabilityGroupQuery.builder()
                        .organization_id(venueId.toString())
                        .input(input)
                        .build()
                )
            )
        ).map { response ->
            val errors = response.errors
            if (errors != null && errors.size > 0) {
                throw GraphqlException.parseError(app, errors[0])
            }
            // Each availability group's resources are converted and flattened into one list.
            // Entries whose times are null are dropped, so only resources with a free slot become
            // WorkspaceItems.
            val availabilityGroups = response.data?.resourceAvailabilityGroups() ?: throw GraphqlException.genericErrorMessage()
            availabilityGroups
                .flatMap { ResourceAvailability.convertResourceAvailabilityQueryList(app, it.resources()) }
                .filter { it.times != null }
                .map { WorkspaceItem(it) }
        }
    }

    companion object {
        /**
         * Web view height, in dp as CanvasSection expects, used when no cached canvas matches a
         * canvas section's items.
         */
        private const val DEFAULT_CANVAS_HEIGHT = 300
    }
}
