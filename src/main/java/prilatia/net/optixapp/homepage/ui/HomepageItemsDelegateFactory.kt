/*
 * Picks the adapter delegate that renders each homepage group by matching the group's runtime
 * type, then hands that delegate the group's items plus whatever it needs to render and react to
 * taps. Each click listener given to the constructor is routed only to the delegate for its item
 * type. Article and product sections share one card delegate, while canvas sections also get the
 * memory cache and location id, and booking sections get the activity. Loading and footer groups
 * need no listener, and any other group type falls through to an error branch.
 */
package prilatia.net.optixapp.homepage.ui

import android.app.Activity
import android.content.Context
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.model.FooterGroup
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.model.sections.ArticlesSection
import prilatia.net.optixapp.homepage.model.sections.AvailabilitySection
import prilatia.net.optixapp.homepage.model.sections.BookingSection
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.model.sections.ListSection
import prilatia.net.optixapp.homepage.model.sections.ProductsSection
import prilatia.net.optixapp.homepage.ui.adapters.FooterGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.LoadingGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionSectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardArticleItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardsSectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListSectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.availability.AvailabilitySectionAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.booking.BookingGroupItemAdapterDelegate
import prilatia.net.optixapp.homepage.ui.adapters.canvas.CanvasSectionAdapterDelegate
import prilatia.net.optixapp.utilities.invalidArg

/**
 * Factory that contains all the [AdapterDelegate]s needed to set up a collection of homepage items.
 */
class HomepageItemsDelegateFactory(
    override var itemClickListener: GroupItemRecyclerView.GroupItemClickListener?,
    private var onActionItemsClickDelegate:
    GroupItemRecyclerView.OnGroupItemClickListener<ActionItemUIModel>,
    private var onArticleItemClickListener:
    GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardArticleItemUIModel>,
    private var onListItemClickListener:
    GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel>,
    private var onProductsCollectionItemClickListener:
    GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardProductItemUIModel>,
    private var onResourceClickListener:
    GroupItemRecyclerView.OnGroupItemClickListener<WorkspaceItem>,
    private var onBookingClickListener:
    GroupItemRecyclerView.OnGroupItemClickListener<BookingItem>,
    private val canvasMemoryCache: CanvasMemoryCache,
    private val activity: Activity,
    private val locationId: Int
) : GroupItemRecyclerView.DelegateFactory {

    /**
     * The suppression covers the two casts below, which let the article and product listeners both
     * be passed to HomepageCardsSectionAdapterDelegate as listeners of the shared
     * HomepageCardItemUIModel type. Generic type arguments are erased at runtime, so the cast
     * itself does not check the element type. Branches are tried from top to bottom and the first
     * matching type wins, so a group matching more than one branch gets the delegate listed
     * earliest.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createAdapterDelegate(
        context: Context,
        group: Group
    ): GroupItemRecyclerView.GroupAdapterDelegate = when (group) {
        is ActionsSection -> ActionSectionAdapterDelegate(
            actionItemsList = group.items,
            onClickListener = onActionItemsClickDelegate
        )
        is ArticlesSection -> HomepageCardsSectionAdapterDelegate(
            items = group.items,
            onClickListener = onArticleItemClickListener
                as GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardItemUIModel>
        )
        is ListSection -> HomepageListSectionAdapterDelegate(
            items = group.items,
            context = context,
            clickListener = onListItemClickListener
        )
        is ProductsSection -> HomepageCardsSectionAdapterDelegate(
            items = group.items,
            onClickListener = onProductsCollectionItemClickListener
                as GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardItemUIModel>
        )
        is AvailabilitySection -> AvailabilitySectionAdapterDelegate(
            items = group.items,
            onClickListener = onResourceClickListener
        )
        is CanvasSection -> CanvasSectionAdapterDelegate(
            section = group,
            items = group.items,
            canvasMemoryCache = canvasMemoryCache,
            locationId = locationId
        )
        is BookingSection -> BookingGroupItemAdapterDelegate(
            activity = activity,
            items = group.items,
            onClickListener = onBookingClickListener
        )
        is LoadingGroup -> LoadingGroupItemAdapterDelegate(group.items)
        is FooterGroup -> FooterGroupItemAdapterDelegate()
        else -> {
            // Any Group subtype not matched above ends up here, so a new section type needs its
            // own branch before the homepage can render it. The message names the group's Java
            // class so the unmatched type can be identified.
            invalidArg("Unsupported group type of ${group::class.java}")
        }
    }
}
