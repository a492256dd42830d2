/*
 * Defines the contract for the products collection screen. The view model exposes the cell list,
 * section pairs, chips and key positions, and loads data on request. The view receives the loaded
 * items, errors and refresh state.
 */
package prilatia.net.optixapp.products.ui

import kotlin.Pair
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.utilities.Lifecycle

interface ProductsCollectionActivityLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        val displayList: ArrayList<ProductsCollectionAdapter.CellItem>
        val sections: ArrayList<Pair<String, Int>>
        val sectionChips: ArrayList<HorizontalChipsBarFragment.ChipItemData>
        val titlePosition: Int
        val sectionsSelectorPosition: Int
        fun loadData()
        fun numberOfSections(): Int
        /**
         * Maps a section index to a position for use with numberOfSections and the section pairs.
         */
        fun positionForSection(atIndex:Int): Int
    }

    interface View : Lifecycle.View {
        fun dataLoaded(items: ArrayList<ProductsCollectionAdapter.CellItem>)
        /**
         * fallbackMessage defaults to null, so callers may pass only the throwable.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
    }
}
