/*
 * Shows the resource types a planned booking can use and records the one the member picks.
 * onCreate reads the spec id from the intent. loadResourceTypes then asks the planner for the
 * spec's type ids, fetches those types and fills the list. A tap goes through selectResourceType,
 * which writes the type into the spec and opens planning with the id the edit returns. A
 * BookingSpecExpiredException at either planner call sends the user home with the stack cleared.
 * The fetch is held in a CompositeDisposable that onDestroy clears.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Lists the resource types of the planned booking ("booking_spec_id"; limited to the spec's type
 * ids when it has any) and goes on to the listing of the one picked.
 */
class ResourceTypeListActivity : GenericActivity() {

  @Inject lateinit var bookingsRepository: BookingsRepository
  @Inject lateinit var venueRepository: VenueRepository
  @Inject lateinit var app: PrilatiaApplication

  private val disposable = CompositeDisposable()
  /**
   * -1 until onCreate reads the extra, and it stays -1 when the intent has none.
   */
  private var bookingSpecId = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate runs, so the flag is already in place during the base class's own
    // onCreate.
    requireVenueInfo = true
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_resource_type_list)
    // Must run before loadResourceTypes, because the lateinit repositories throw if read before
    // injection.
    PrilatiaApplication.appComponent(this).inject(this)
    setupDefaultToolbar(intent.getStringExtra("title") ?: getString(R.string.resourceTypeList_title))
    bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
    loadResourceTypes()
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable.clear()
  }

  private fun loadResourceTypes() {
    // A spec with no type ids yields an empty list. An expired spec leaves the screen before any
    // loading screen is shown, so there is nothing left to hide.
    val typeIds = try {
      bookingsRepository.planner.getSpec(bookingSpecId).resourceTypeIds ?: emptyList()
    } catch (e: BookingSpecExpiredException) {
      OptixNavUtils.navigateBackToHomeAndClearTop(this)
      return
    }
    showLoadingScreen(false)
    // Results and errors are delivered on the main thread, where both callbacks touch views; each
    // path hides the loading screen first.
    disposable.add(bookingsRepository.getResourceTypes(typeIds)
        .observeOnMain()
        .logErrors()
        .subscribe({ types ->
          hideLoadingScreen(false)
          showResourceTypes(types)
        }, {
          hideLoadingScreen(false)
          ApiErrorDialogUtil.showSimpleFromException(this, it)
        }))
  }

  private fun showResourceTypes(types: List<ResourceType>) {
    val listView = findViewById<ListView>(R.id.resourceTypeListView)
    // The empty-state text shows only for a zero-length result, and a later non-empty result hides
    // it again.
    findViewById<View>(R.id.emptyTextView).visibility = if (types.isEmpty()) View.VISIBLE else View.GONE
    listView.adapter = object : ArrayAdapter<ResourceType>(this, R.layout.list_item_w_title, types) {
      override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when the list offers one, and inflates only when convertView is
        // null.
        val view = convertView ?: layoutInflater.inflate(R.layout.list_item_w_title, parent, false)
        view.findViewById<TextView>(R.id.titleTextView).text = getItem(position)?.name
        return view
      }
    }
    // The click position indexes the same list the adapter was built from, so it picks the row
    // that was shown.
    listView.setOnItemClickListener { _, _, position, _ -> selectResourceType(types[position]) }
  }

  private fun selectResourceType(type: ResourceType) {
    // The edit returns a spec id, and that id, not bookingSpecId, is what the planning screen
    // receives. An expired spec sends the user home instead.
    val specId = try {
      bookingsRepository.planner.editor(bookingSpecId).edit {
        selectedResourceType = type
        // The spec keeps the type's own nonspecific-bookings flag next to the type itself.
        hasNonspecificBookings = type.hasNonspecificBookings
      }
    } catch (e: BookingSpecExpiredException) {
      OptixNavUtils.navigateBackToHomeAndClearTop(this)
      return
    }
    OptixNavUtils.Bookings.planBooking(this, specId, type.name)
  }
}
