/*
 * Builds the row list for a product collection screen. The header rows come from constructor
 * values, and the section and product rows come from a collection detail fetched for the selected
 * location. onViewAttached shows the header alone before any data exists. loadData starts the
 * fetch, and dataFetched rebuilds displayList, sectionChips and sections together before passing
 * the list to the view. The view is held only between attach and detach, and detaching clears the
 * pending subscription.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.ProductFragment
import prilatia.net.optixapp.fragment.ProductGroupFragment
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ProductsCollectionActivityViewModel(
        private val context: Context,
        private val collectionId: String,
        private val collectionTitle: String,
        private val collectionDescription: String,
        private val collectionImageUrl: String?,
        private val productsRepository: ProductsRepository,
        private val venueRepository: VenueRepository
) : ProductsCollectionActivityLifecycle.ViewModel {

    /**
     * Set on attach and nulled on detach. Every call uses ?., so nothing is sent while no view is
     * attached.
     */
    private var view: ProductsCollectionActivityLifecycle.View? = null
    /**
     * clear(), unlike dispose(), leaves the container usable, so loadData can add a new
     * subscription after a detach and reattach.
     */
    private val disposable = CompositeDisposable()

    override var displayList: ArrayList<ProductsCollectionAdapter.CellItem> = arrayListOf()
        private set
    override var sectionChips: ArrayList<HorizontalChipsBarFragment.ChipItemData> = arrayListOf()
        private set
    override var sections: ArrayList<Pair<String, Int>> = arrayListOf()
        private set
    override var titlePosition: Int = 0
        private set
    /**
     * A value of -1 means no chip bar row is in the list. Otherwise it is the chip bar row's
     * index.
     */
    override var sectionsSelectorPosition: Int = -1
        private set


    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as ProductsCollectionActivityLifecycle.View

        // The header is shown at once only while the list is empty. A later attach with a loaded
        // list sends nothing to the view.
        if (displayList.size == 0) {
            populateHeader(displayList)
            view?.dataLoaded(displayList)
        }
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadData() {
        // A fetch starts only when the parsed id is above zero. Otherwise an error is shown and no
        // request is made.
        if (AppUtil.parseStringToInt(collectionId) > 0) {
            view?.showRefreshing(true, animation = false)

            // blockingFirst waits on the calling thread until the selected location emits. Errors
            // stop the refresh indicator here, and on success dataFetched stops it.
            disposable.addAll(
                    productsRepository.getProductCollectionDetail(collectionId, venueRepository.selectedLocationId.blockingFirst()).withDefaultThreading()
                            .subscribe({ data ->
                                dataFetched(data)
                            }, { errors ->
                                view?.showError(errors)
                                view?.showRefreshing(false, animation = false)
                            })
            )
        } else {
            view?.showError(Throwable(message = "Product is not selected. Please restart the app."))
        }

    }

    /**
     * Appends the image row (only if there is a URL), then the title and description rows.
     * titlePosition records the title's index. With an image the list is [image, title,
     * description], so the title is at 1.
     */
    private fun populateHeader(displayList: ArrayList<ProductsCollectionAdapter.CellItem>) {
        if (collectionImageUrl != null) {
            displayList.add(ProductsCollectionAdapter.CellCollectionImageItem(collectionImageUrl!!))
            titlePosition = 1
        } else {
            titlePosition = 0
        }

        displayList.add(ProductsCollectionAdapter.CellCollectionTitleItem(collectionTitle))
        displayList.add(ProductsCollectionAdapter.CellCollectionDescriptionItem(collectionDescription))
    }

    private fun dataFetched(collection: GetProductCollectionDetailQuery.ProductCollection) {

        // This local list shadows the property and holds only section and product rows. The
        // property is replaced only at the end.
        val displayList = arrayListOf<ProductsCollectionAdapter.CellItem>()

        collection.product_groups().forEach { it ->
            val productGroupFragment: ProductGroupFragment = it!!.fragments().productGroupFragment()

            // A group with null or empty products adds no rows, not even a title.
            if (!productGroupFragment.products().isNullOrEmpty()) {
                if (productGroupFragment.name() == null || productGroupFragment.name().isNullOrBlank()) {
                    // The size counts every group, including empty ones. A lone untitled group
                    // gets a no-title row, and otherwise it gets the placeholder name string.
                    if (collection.product_groups().size == 1) {
                        displayList.add(ProductsCollectionAdapter.CellSectionNoTitleItem())
                    } else {
                        displayList.add(ProductsCollectionAdapter.CellSectionTitleItem(context.getString(R.string.products_collection_empty_group_name)))
                    }
                } else {
                    displayList.add(ProductsCollectionAdapter.CellSectionTitleItem(productGroupFragment.name()))
                }

                productGroupFragment.products().forEach { product ->
                    val productFragment: ProductFragment = product!!.fragments().productFragment()
                    val item = ProductItem.fromQueryProductFragment(productFragment)
                    displayList.add(ProductsCollectionAdapter.CellProductItem(item))
                }
            }
        }

        val sectionChips = arrayListOf<HorizontalChipsBarFragment.ChipItemData>()

        // Only titled section rows become chips, unselected, with the title used for both fields.
        displayList.forEach {
            when (it.getType()) {
                ProductsCollectionAdapter.ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                    sectionChips.add(HorizontalChipsBarFragment.ChipItemData(
                            (it as ProductsCollectionAdapter.CellSectionTitleItem).title,
                            it.title,
                            false)
                    )
                }
                else -> {
                }
            }
        }

        val flattenedDisplayList = arrayListOf<ProductsCollectionAdapter.CellItem>()
        populateHeader(flattenedDisplayList)
        // Holds the index each row will have in the final list. With an image, the header has 3
        // rows, so the next row lands at 3.
        var position = flattenedDisplayList.size

        // The chip bar appears only for two or more titled sections. Example: header 3 rows, chip
        // bar at 3, first section row at 4.
        if (sectionChips.size > 1) {
            flattenedDisplayList.add(ProductsCollectionAdapter.CellChipsItem())
            sectionsSelectorPosition = position
            position += 1
        } else {
            sectionsSelectorPosition = -1
        }


        val sections = arrayListOf<Pair<String, Int>>()

        // Records the final index of every section row, titled or not. Untitled rows get an empty
        // name.
        for (i in 0..(displayList.size - 1)) {
            val item = displayList[i]

            if (item.getType() == ProductsCollectionAdapter.ProductsCollectionAdapterItemType.CELL_SECTION_TITLE) {
                sections.add(Pair((item as ProductsCollectionAdapter.CellSectionTitleItem).title, position))
            } else if (item.getType() == ProductsCollectionAdapter.ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE) {
                sections.add(Pair("", position))
            }

            flattenedDisplayList.add(item)
            position += 1
        }

        // No non-empty groups gives an empty-state row. Two or more sections add a footer spacer,
        // and exactly one adds nothing.
        if (sections.size == 0) {
            flattenedDisplayList.add(ProductsCollectionAdapter.CellEmptyStateItem())
        } else if (sections.size > 1) {
            flattenedDisplayList.add(ProductsCollectionAdapter.CellFooterSpacerItem())
        }

        // The three properties are replaced together after building, so readers never see a
        // half-built mix.
        this.displayList = flattenedDisplayList
        this.sectionChips = sectionChips
        this.sections = sections
        view?.showRefreshing(false, false)
        view?.dataLoaded(flattenedDisplayList)
    }

    override fun numberOfSections(): Int {
        return sections.size
    }

    /**
     * atIndex must be below numberOfSections(). Otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    override fun positionForSection(atIndex: Int): Int {
        return sections[atIndex].second
    }
}
