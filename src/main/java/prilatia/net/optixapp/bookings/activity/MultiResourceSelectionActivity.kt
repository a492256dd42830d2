/*
 * Shows the resources of a group and books either several ticked ones together or a single tapped
 * one. The view model supplies the list, and the adapter keeps the ticked rows as positions in
 * that list. A tap sends one item to confirmResourceSelection, while the done button sends the
 * ticked items, in list order, to selectResourcesForBooking. Both answers open the booking
 * scheduler with the returned spec id. Injection and the views come before the view model, which
 * is attached in onCreate and detached in onDestroy.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.desk.AbsDeskListAdapter
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Lists the resources of a group ("booking_spec_id" holds the group); tick several and book them
 * together, or tap one to book only that one.
 */
class MultiResourceSelectionActivity : GenericActivity(), MultiResourceSelectionLifecycle.View {

  @Inject lateinit var venueRepository: VenueRepository
  @Inject lateinit var bookingRepository: BookingsRepository
  @Inject lateinit var userRepo: UserRepository

  private lateinit var viewModel: MultiResourceSelectionLifecycle.ViewModel
  private lateinit var adapter: ResourceSelectionAdapter
  private lateinit var doneButton: DoneButtonLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    requireVenueInfo = true
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_multi_resource_selection)
    // Must run before the view model is built below from the injected repositories.
    PrilatiaApplication.appComponent(this).inject(this)
    setupDefaultToolbar(getString(R.string.multiResourceSelection_title))

    adapter = ResourceSelectionAdapter(this)
    // The position comes from the tag set in onBind; a row without an Int tag is ignored.
    adapter.itemClickListener = View.OnClickListener { view ->
      val position = (view.tag as? Int) ?: return@OnClickListener
      viewModel.confirmResourceSelection(adapter.items[position])
    }
    adapter.itemCheckedListener = android.widget.CompoundButton.OnCheckedChangeListener { button, isChecked ->
      val position = (button.tag as? Int) ?: return@OnCheckedChangeListener
      // Positions, not items, are stored, so they refer to the current list only.
      if (isChecked) adapter.checked.add(position) else adapter.checked.remove(position)
      updateDoneButton()
    }
    findViewById<RecyclerView>(R.id.resourcesRecyclerView).let {
      it.layoutManager = LinearLayoutManager(this)
      it.adapter = adapter
    }
    doneButton = findViewById(R.id.button_layout)
    doneButton.setPrimaryButtonClickListener {
      // Sorted so the ticked items go in list order, whatever order they were ticked in.
      viewModel.selectResourcesForBooking(adapter.checked.sorted().map { adapter.items[it] })
    }
    // With nothing ticked the primary button starts disabled.
    updateDoneButton()

    // Built last, so any view callback made during onViewAttached finds the adapter and done
    // button in place.
    viewModel = MultiResourceSelectionViewModel(intent, venueRepository, bookingRepository, userRepo)
    viewModel.onViewAttached(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    viewModel.onViewDetached()
  }

  private fun updateDoneButton() {
    val count = adapter.checked.size
    // The count is both the plural selector and the format argument.
    doneButton.setPrimaryActionButtonText(resources.getQuantityString(R.plurals.multiResourceSelection_book_selected, count, count))
    doneButton.enableButtons(count > 0, true)
  }

  override fun showResources(resources: List<AvailableResourceListItem>, group: ResourceAvailability?) {
    group?.title?.let { setupDefaultToolbar(it) }
    // Cleared because the stored positions would point into the old list.
    adapter.checked.clear()
    adapter.items = resources
    adapter.notifyDataSetChanged()
    updateDoneButton()
  }

  override fun showError(throwable: Throwable) {
    // An expired spec leaves the flow for home with the stack cleared; any other error gets a
    // dialog.
    if (throwable is BookingSpecExpiredException) {
      Toast.makeText(this, getString(R.string.bookincPlanner_spec_expired_description), Toast.LENGTH_LONG).show()
      OptixNavUtils.navigateBackToHomeAndClearTop(this)
    } else {
      ApiErrorDialogUtil.showSimpleFromException(this, throwable)
    }
  }

  override fun confirmSelection(specId: Int) {
    startActivity(BookingSchedulerActivity.getStartingIntent(this, specId))
  }

  override fun openBookingConfirmation(specId: Int) {
    startActivity(BookingSchedulerActivity.getStartingIntent(this, specId))
  }

  class ResourceSelectionAdapter(context: Context) : AbsDeskListAdapter<AvailableResourceListItem>(context) {
    val checked = HashSet<Int>()

    /**
     * indexOf matches by equality, so equal items share the first matching position.
     */
    override fun onBind(holder: Holder, item: AvailableResourceListItem, payloads: List<Any>?) {
      val position = items.indexOf(item)
      holder.itemView.tag = position
      holder.checkbox.tag = position
      // The listener is removed first, so setting the box on a recycled row does not change the
      // ticked set.
      holder.checkbox.setOnCheckedChangeListener(null)
      holder.checkbox.isChecked = checked.contains(position)
      holder.checkbox.setOnCheckedChangeListener(itemCheckedListener)
      holder.titleTextView.text = item.availability.title
      holder.moreButton.visibility = View.GONE
      val thumb = item.availability.image?.thumb
      // Only http or https thumbnails are loaded; anything else passes null.
      if (thumb != null && (thumb.startsWith("http://") || thumb.startsWith("https://"))) {
        holder.imageView.loadCenterCrop(thumb)
      } else {
        holder.imageView.loadCenterCrop(null)
      }
    }
  }

  companion object {
    @JvmStatic
    fun getStartingIntent(context: Context, bookingSpecId: Int): Intent {
      val intent = Intent(context, MultiResourceSelectionActivity::class.java)
      // The spec id goes under "booking_spec_id".
      intent.putExtra("booking_spec_id", bookingSpecId)
      return intent
    }
  }
}
