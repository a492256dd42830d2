/*
 * Hosts the resource listing for a planned booking and opens the filter sheets from the menu.
 * onCreate builds a ResourceListingFragment from the intent extras, or keeps the one the fragment
 * manager already holds. Each menu item opens a sheet for the spec id held by the listing's view
 * model. The sheets report back through filterApplied, which passes a non-null filter on to the
 * listing.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.filter.BookingFilterViewModel
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment

/**
 * Browses the free resources of a planned booking ("booking_spec_id", optionally
 * "resource_type_id" and "title"), with the time and more-filters sheets in the menu.
 */
class RoomListingActivity : GenericActivity() {

  /**
   * Set in onCreate; the menu handler and filterApplied both rely on it being there.
   */
  private lateinit var listingFragment: ResourceListingFragment

  override fun onCreate(savedInstanceState: Bundle?) {
    requireVenueInfo = true
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_room_listing)
    setupDefaultToolbar(intent.getStringExtra("title") ?: getString(R.string.roomListing_title))

    // After a recreation the fragment manager already holds the listing in this container, and
    // reusing it avoids a second instance and keeps its state.
    val existing = supportFragmentManager.findFragmentById(R.id.listingContainer) as? ResourceListingFragment
    // Missing extras arrive as -1.
    listingFragment = existing ?: ResourceListingFragment.newInstance(
        intent.getIntExtra("booking_spec_id", -1), intent.getIntExtra("resource_type_id", -1))
    // Only a newly built fragment is committed.
    if (existing == null) {
      supportFragmentManager.beginTransaction().replace(R.id.listingContainer, listingFragment).commit()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_room_listing, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Read from the listing's view model rather than the intent, so the sheets open on the spec id
    // the listing holds now.
    val specId = listingFragment.viewModel.newBookingSpecId
    when (item.itemId) {
      R.id.action_filter_time -> {
        // Time-slot listings get the slot sheet; any other filter type gets the start-time and
        // duration sheet.
        val fragment = if (listingFragment.viewModel.fragmentType == ResourceListingFragment.FilterType.TIME_SLOT) {
          BookingTimeSlotFilterFragment.newInstance(specId)
        } else {
          BookingTimeFilterFragment.newInstance(specId)
        }
        fragment.show(supportFragmentManager, "time_filter")
        return true
      }
      R.id.action_filter_more -> {
        BookingMoreFilterFragment.newInstance(specId).show(supportFragmentManager, "more_filter")
        return true
      }
    }
    // Items other than the two filters fall through to the base class.
    return super.onOptionsItemSelected(item)
  }

  /**
   * Called by the filter sheets once the member is done.
   */
  fun filterApplied(filter: BookingFilterViewModel.BusFilterInfo?) {
    // A null filter leaves the listing as it is.
    if (filter != null) {
      listingFragment.applyFilter(filter)
    }
  }

  companion object {
    const val RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME = "reset_room_listing_filter_on_resume"
  }
}
