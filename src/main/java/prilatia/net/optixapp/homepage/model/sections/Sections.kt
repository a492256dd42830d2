/*
 * Holds the section models HomepageGQL builds from the server's content groups, each with its own
 * typed item list. Each section passes its title and subtitle to Group, and GroupItemRecyclerView
 * uses them for the header row. order stays 0, so list position alone gives the order. Only
 * ActionsSection can set a type, and it also carries the content group id.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardArticleItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.canvas.CanvasSectionItem

/**
 * The homepage's content groups, one class per kind the server sends. A placeholder actions
 * section is shown while the homepage loads.
 */
class ActionsSection(val contentGroupId: String?,
                     title: String?,
                     subtitle: String?,
                     type: String?,
                     val placeholder: Boolean,
                     val items: List<ActionItemUIModel>) : Group(type, title, subtitle)

class ArticlesSection(val items: List<HomepageCardArticleItemUIModel>,
                      title: String? = null,
                      subtitle: String? = null) : Group(null, title, subtitle)

/**
 * HomepageGQL also uses this class, with an empty list, for group kinds it does not map.
 */
class ListSection(val items: List<HomepageListItemUIModel>,
                  title: String? = null,
                  subtitle: String? = null) : Group(null, title, subtitle)

class ProductsSection(val items: List<HomepageCardProductItemUIModel>,
                      title: String? = null,
                      subtitle: String? = null) : Group(null, title, subtitle)

/**
 * Built only from resources whose availability had times, and empty when the group named no
 * resource types.
 */
class AvailabilitySection(val items: List<WorkspaceItem>,
                          title: String? = null,
                          subtitle: String? = null) : Group(null, title, subtitle)

/**
 * height is the web views' height in dp.
 */
class CanvasSection(val items: List<CanvasSectionItem>,
                    val height: Int,
                    title: String? = null,
                    subtitle: String? = null) : Group(null, title, subtitle)

/**
 * Each booking item already carries the viewer's user id, taken when the homepage was read.
 */
class BookingSection(val items: List<BookingItem>,
                     title: String? = null,
                     subtitle: String? = null) : Group(null, title, subtitle)
