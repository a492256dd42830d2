/*
 * Describes the entries of an action list as a closed set of UI models that share a title, small
 * and large icon resources, an image link and a background colour. Plain actions fix their icons
 * when constructed. The check-in entry instead derives both icons from its mutable check-in field,
 * so setting that field changes what the getters return.
 */
package prilatia.net.optixapp.homepage.ui.adapters.action

import prilatia.net.optixapp.R
import prilatia.net.optixapp.canvas.data.Canvas

sealed class ActionItemUIModel protected constructor(
    open val title: String = "",
    open val icon: Int = 0,
    open  val iconLarge: Int = 0,
    open val imageLink: String? = "",
    val backgroudColor: Int = R.color.grey_filler
) {

    object Blank : ActionItemUIModel(backgroudColor = R.color.isabelline)

    class Action(
        title: String,
        val linkTarget: String?,
        icon: Int,
        iconLarge: Int,
        imageLink: String
    ) : ActionItemUIModel(title, icon, iconLarge, imageLink)

    class CanvasAction(val canvas: Canvas, val image: String?) : ActionItemUIModel(canvas.title ?: "")

    class CheckIn : ActionItemUIModel() {
        var checkIn: prilatia.net.optixapp.user.model.CheckIn? = null

        /**
         * A null check-in counts as checked out.
         */
        val isCheckedIn: Boolean get() = checkIn?.checkedIn ?: false

        override val icon: Int
            get() = when (isCheckedIn) {
                true -> R.drawable.ic_checked_in
                false -> R.drawable.ic_checked_out
            }

        override val iconLarge: Int
            get() = when(isCheckedIn) {
                true -> R.drawable.ic_checked_in_large
                false -> R.drawable.ic_checked_out_large
            }
    }
}
