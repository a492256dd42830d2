/*
 * Runs Apollo GraphQL queries through Rx2Apollo and adapts each one to a Single. Both methods
 * share one error path: a response with GraphQL errors throws the parsed first error, missing data
 * throws IllegalStateException, and onErrorResumeNext passes an ApiRequestException through while
 * wrapping any other failure with GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.resourceAssignments

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Single
import retrofit2.Retrofit
import prilatia.net.optixapp.AssignmentQuery
import prilatia.net.optixapp.AssignmentsQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.type.AssignmentOrder
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.venue.VenueManager

/**
 * The resources assigned to the user's accounts in the current venue, from GraphQL.
 */
class ResourceAssignmentsRepository(
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    private val venueManager: VenueManager,
    val apollo: ApolloClient
) {
    /**
     * One page of assignments, newest first, with the total count of all pages.
     */
    fun getAssignments(page: Int, limit: Int): Single<AssignmentsQuery.Assignments> {
        // The organization id sent is the VenueManager venue id as text.
        val request = AssignmentsQuery.builder()
            .organization_id(venueManager.venueId.toString())
            .order(AssignmentOrder.CREATED_TIMESTAMP_DESC)
            .page(page)
            .limit(limit)
        // Single.fromObservable expects the Apollo call to emit exactly one response, and map runs
        // on that response.
        return Single.fromObservable(Rx2Apollo.from(apollo.query(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    // Only the first of several GraphQL errors is reported.
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                if (response.data?.assignments() == null) {
                    throw IllegalStateException("Assignments error")
                } else {
                    response.data!!.assignments()
                }
            }).onErrorResumeNext {
                // When parseError yields an ApiRequestException it passes through unchanged; any
                // other failure, including the IllegalStateException above, becomes the generic
                // error.
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }

    fun getAssignment(assignmentId: String): Single<ResourceAssignment> {
        val request = AssignmentQuery.builder()
            .assignment_id(assignmentId)
        return Single.fromObservable(Rx2Apollo.from(apollo.query(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                val assignment = response.data?.assignment()
                    ?: throw IllegalStateException("Assignment error")
                // Only the assignment fragment is converted into the ResourceAssignment model.
                ResourceAssignment.fromQueryAssignmentFragment(assignment.fragments().assignmentFragment())
            }).onErrorResumeNext {
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }
}
