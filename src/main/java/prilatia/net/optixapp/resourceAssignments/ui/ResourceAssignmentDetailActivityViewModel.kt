/*
 * Backs the assignment detail screen. loadAssignmentDetail reads the venue first and keeps its
 * currency symbol, then fetches the assignment and keeps it as well. The row setters all read
 * those two stored fields and are called from the activity's assignmentLoaded, after both are set;
 * called earlier, each one would hide its row. A row whose text is null or blank is hidden by
 * showRow, and the cost section is hidden when there is neither a price nor a deposit.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.R
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Loads one assignment with the venue's currency and fills the detail rows; a row with nothing
 * to show is hidden.
 */
class ResourceAssignmentDetailActivityViewModel(
		private val context: Context,
		private val assignmentId: String,
		private val assignmentsRepository: ResourceAssignmentsRepository,
		private val venueRepository: VenueRepository
) : ResourceAssignmentDetailActivityLifecycle.ViewModel {

	/**
	 * Set between onViewAttached and onViewDetached; every callback goes through a null check, so
	 * results arriving after detaching are dropped.
	 */
	private var view: ResourceAssignmentDetailActivityLifecycle.View? = null
	private val disposable = CompositeDisposable()

	private var assignment: ResourceAssignment? = null
	private var currencySymbol: String? = null

	override fun onViewAttached(callback: Lifecycle.View) {
		// The cast throws if the attached view is not this screen's view type.
		view = callback as ResourceAssignmentDetailActivityLifecycle.View
	}

	override fun onViewDetached() {
		disposable.clear()
		view = null
	}

	override fun loadAssignmentDetail() {
		view?.showRefreshing(true)
		// firstOrError takes only the first venue emission and turns an empty stream into an
		// error; the currency symbol is stored before the assignment request so the price rows can
		// format amounts.
		disposable.add(venueRepository.getVenue(false).firstOrError()
				.flatMap { venue ->
					currencySymbol = venue.currencySymbol
					assignmentsRepository.getAssignment(assignmentId)
				}
				.withDefaultThreading()
				.subscribe({
					assignment = it
					view?.showRefreshing(false)
					view?.assignmentLoaded(it)
				}, {
					view?.showRefreshing(false)
					// No message is passed, so the activity falls back to its own load failure
					// text.
					view?.showError(it)
				}))
	}

	override fun resourceTitle(): String = assignment?.resourceName ?: ""

	override fun setStatusChip(view: TextView) {
		// Before an assignment is loaded, the chip is left as it is.
		val assignment = assignment ?: return
		view.setText(assignment.statusLabel)
		view.setBackgroundColor(ContextCompat.getColor(context, assignment.statusColor))
	}

	override fun setAssignedToRow(rowView: View, title: TextView, subtitle: TextView) {
		showRow(rowView, title, R.string.resource_assignment_assigned_to, subtitle, assignment?.account?.name)
	}

	override fun setDatesRow(rowView: View, title: TextView, subtitle: TextView) {
		showRow(rowView, title, R.string.resource_assignment_dates_title, subtitle, assignment?.datesText(context))
	}

	override fun setLocationRow(rowView: View, title: TextView, subtitle: TextView) {
		showRow(rowView, title, R.string.resource_assignment_location, subtitle, assignment?.locationName)
	}

	override fun setRestrictionsRow(rowView: View, title: TextView, subtitle: TextView) {
		showRow(rowView, title, R.string.resource_assignment_restrictions, subtitle, assignment?.restrictions)
	}

	/**
	 * The cost section is only shown when there is a price or a deposit.
	 */
	override fun setCostSectionTitle(rowView: View, title: TextView) {
		val assignment = assignment
		if (assignment == null || (assignment.price == null && assignment.deposit == null)) {
			rowView.visibility = View.GONE
		} else {
			rowView.visibility = View.VISIBLE
			title.setText(R.string.resource_assignment_cost)
		}
	}

	override fun setPayerRow(rowView: View, title: TextView, subtitle: TextView) {
		showRow(rowView, title, R.string.resource_assignment_payer, subtitle, assignment?.payer?.name)
	}

	/**
	 * "$250.00 / month"; without a frequency only the amount.
	 */
	override fun setPaymentRow(rowView: View, title: TextView, subtitle: TextView) {
		val price = assignment?.price
		val frequency = assignment?.priceFrequency
		val text = when {
			price == null -> null
			// With a price of 250.0 and no frequency the subtitle is only the formatted amount; a
			// null price gives null text, which hides the row.
			AppUtil.isNull(frequency) -> AppUtil.formatCurrencyTwoDecimal(currencySymbol, price.toFloat())
			else -> context.getString(R.string.resource_assignment_price_per,
					AppUtil.formatCurrencyTwoDecimal(currencySymbol, price.toFloat()), frequency)
		}
		showRow(rowView, title, R.string.resource_assignment_payment, subtitle, text)
	}

	override fun setDepositRow(rowView: View, title: TextView, subtitle: TextView) {
		val deposit = assignment?.deposit
		// The deposit is converted to a float and formatted with the stored symbol; a null deposit
		// gives null text, which hides the row.
		showRow(rowView, title, R.string.resource_assignment_deposit, subtitle,
				deposit?.let { AppUtil.formatCurrencyTwoDecimal(currencySymbol, it.toFloat()) })
	}

	private fun showRow(rowView: View, title: TextView, titleRes: Int, subtitle: TextView, value: String?) {
		// isNullOrBlank treats an empty or whitespace-only value like null, so such a row is
		// hidden rather than shown with an empty subtitle.
		if (value.isNullOrBlank()) {
			rowView.visibility = View.GONE
		} else {
			rowView.visibility = View.VISIBLE
			title.setText(titleRes)
			subtitle.text = value
		}
	}
}
