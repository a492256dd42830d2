/*
 * Runs GraphQL queries through Apollo for product collections, one collection's detail, products
 * and past purchases, and a mutation that records a sale. Each result comes back as an RxJava
 * Single. Every method follows the same path: build the request from its arguments, adding the
 * venue id from VenueManager where the operation needs it. Then run it through Rx2Apollo and turn
 * the response into its payload or an error. Last, normalise any failure so callers see either an
 * ApiRequestException or whatever GraphqlException.genericErrorMessage returns.
 */
package prilatia.net.optixapp.products

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Single
import retrofit2.Retrofit
import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.GetPurchasesQuery
import prilatia.net.optixapp.SaleCreateMutation
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.venue.VenueManager

/**
 * venueManager.venueId is read each time a request is built, so a venue change affects the next
 * call, not one already built.
 */
class ProductsRepository(
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    private val venueManager: VenueManager,
    val apollo: ApolloClient
) {
    fun getProductCollections(locationId: Int, limit: Int, page: Int): Single<GetProductCollectionsQuery.ProductCollections> {
        // The numeric ids go to the server as strings, while limit and page stay integers.
        val request = GetProductCollectionsQuery.builder()
            .organization_id(venueManager.venueId.toString())
            .location_id(locationId.toString())
            .limit(limit)
            .page(page)

        // Single.fromObservable expects exactly one response; an empty or multi-item stream fails
        // and is then wrapped by the generic handler below.
        return Single.fromObservable(Rx2Apollo.from(apollo.query(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    // Only the first GraphQL error is parsed into the thrown exception; any later
                    // errors in the list are dropped.
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                // Data that is missing without any reported errors becomes an
                // IllegalStateException. It then passes through the generic wrapper below rather
                // than reaching the caller unchanged.
                if (response.data?.productCollections() == null) {
                    throw IllegalStateException("Product collections error")
                } else {
                    response.data!!.productCollections()
                }
            }).onErrorResumeNext {
                // An ApiRequestException is passed through untouched. Any other throwable,
                // including the IllegalStateException above, is replaced by genericErrorMessage's
                // result.
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }

    fun getProductCollectionDetail(collectionId: String, locationId: Int): Single<GetProductCollectionDetailQuery.ProductCollection> {
        // Unlike the list queries, this one sends no organization id; the collection id plus
        // location identify the record.
        val request = GetProductCollectionDetailQuery.builder()
            .product_collection_id(collectionId)
            .location_id(locationId.toString())

        return Single.fromObservable(Rx2Apollo.from(apollo.query(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                if (response.data?.productCollection() == null) {
                    throw IllegalStateException("Product collection error")
                } else {
                    response.data!!.productCollection()
                }
            }).onErrorResumeNext {
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }

    fun getProducts(locationId: Int, name: String, limit: Int, page: Int): Single<GetProductsQuery.Products> {
        // The name is sent as given; whether the server treats it as a filter or an exact match is
        // not decided here.
        val request = GetProductsQuery.builder()
            .organization_id(venueManager.venueId.toString())
            .location_id(locationId.toString())
            .limit(limit)
            .page(page)
            .name(name)
        return Single.fromObservable(Rx2Apollo.from(apollo.query(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                if (response.data?.products() == null) {
                    throw IllegalStateException("Products error")
                } else {
                    response.data!!.products()
                }
            }).onErrorResumeNext {
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }

    /**
     * Runs a mutation instead of a query, so the server creates a sale; the error handling matches
     * the queries.
     */
    fun buyProduct(locationId: Int, productId: String, accountId: String, quantity: Int, notes: String): Single<SaleCreateMutation.SaleCreate> {
        val request = SaleCreateMutation.builder()
            .organization_id(venueManager.venueId.toString())
            .location_id(locationId.toString())
            .account_id(accountId)
            .product_id(productId)
            .quantity(quantity.toDouble())
            .notes(notes)
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                if (response.data?.saleCreate() == null) {
                    throw IllegalStateException("Sales error")
                } else {
                    response.data!!.saleCreate()
                }
            }).onErrorResumeNext {
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }

    /**
     * The parameter order is page then limit, the reverse of the other paged methods. Callers
     * passing positional arguments must keep this order.
     */
    fun getPurchases(page: Int, limit: Int): Single<GetPurchasesQuery.ProductSales> {
        // No location is sent, so purchases are requested for the whole organization.
        val request = GetPurchasesQuery.builder()
            .organization_id(venueManager.venueId.toString())
            .page(page)
            .limit(limit)
        return Single.fromObservable(Rx2Apollo.from(apollo.query(request.build()))
            .map { response ->
                if (response.errors.isNullOrEmpty().not()) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                }
                if (response.data?.productSales() == null) {
                    throw IllegalStateException("Get purchases error")
                } else {
                    response.data!!.productSales()
                }
            }).onErrorResumeNext {
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(GraphqlException.genericErrorMessage(it))
            }
    }
}
