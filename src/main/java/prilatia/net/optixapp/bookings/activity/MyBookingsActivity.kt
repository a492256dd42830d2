/*
 * Shows the member's bookings as one scrolling list of day headers and bookings, built by
 * MyBookingsViewModel around today's date in the selected venue's time zone. The activity creates
 * its own view model, attaches itself as the view in onCreate and detaches it in onDestroy. The
 * view model reports back through dataLoaded, showRefreshing and showError. A tapped booking opens
 * its details, and a cancellation reported back from that screen reloads the list from today.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.filter.MyBookingsFilterFragment
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * The member's bookings by day; tap one for its details, filter by resource type from the menu.
 */
class MyBookingsActivity : GenericActivity(), MyBookingsLifecycle.View, MyBookingsAdapter.BookingClickListener {

  /**
   * These three are filled by the app component injection in onCreate, so they must not be read
   * before that call.
   */
  @Inject lateinit var app: PrilatiaApplication
  @Inject lateinit var bookingsRepository: BookingsRepository
  @Inject lateinit var userRepository: UserRepository

  /**
   * Created in onCreate only after injection, because its constructor takes the injected app and
   * repositories.
   */
  lateinit var viewModel: MyBookingsLifecycle.ViewModel
  private lateinit var adapter: MyBookingsAdapter
  private lateinit var recyclerView: RecyclerView

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so the flag is already in place while the base class's onCreate
    // runs.
    requireVenueInfo = true
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_my_bookings)
    // Must run before the view model is built, since the view model needs the injected fields.
    PrilatiaApplication.appComponent(this).inject(this)
    setupDefaultToolbar(getString(R.string.myBookings_title))

    adapter = MyBookingsAdapter(this, this)
    recyclerView = findViewById(R.id.myBookingsRecyclerView)
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = adapter

    viewModel = MyBookingsViewModel(app, bookingsRepository, userRepository)
    // The view is attached before the first load so the view model's refresh and result callbacks
    // reach this activity and are not dropped.
    viewModel.onViewAttached(this)
    loadToday()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaching clears the view model's pending requests, so no callback reaches a destroyed
    // activity.
    viewModel.onViewDetached()
  }

  private fun loadToday() {
    // Today is taken in the venue's time zone rather than the device's, so the loaded range is
    // centred on the venue's day.
    viewModel.loadData(DateYMD(AppUtil.getSelectedVenueLocationTimezone(this), Date()))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_my_bookings, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_my_bookings_filter) {
      MyBookingsFilterFragment.newInstance().show(supportFragmentManager, "my_bookings_filter")
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun dataLoaded(items: ArrayList<MyBookingsAdapter.Item>, todayPosition: Int, selectedTypeNames: MutableList<String>?) {
    adapter.setItems(items)
    // Items include the day headers, so the empty text appears only when no booking passes the
    // current filter.
    findViewById<View>(R.id.emptyTextView)?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    findViewById<TextView>(R.id.filterTextView)?.let {
      // A null name list means no type filter is set, so the label is hidden. Otherwise the names
      // are joined, e.g. ["Desk", "Room"] becomes "Desk, Room".
      it.visibility = if (selectedTypeNames == null) View.GONE else View.VISIBLE
      it.text = selectedTypeNames?.joinToString(", ") ?: ""
    }
    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(todayPosition, 0)
  }

  override fun showError(t: Throwable, fallbackMessage: String?) {
    // The fallback message is not used; the dialog text comes from the throwable alone.
    ApiErrorDialogUtil.showSimpleFromException(this, t)
  }

  override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
    if (refreshing) showLoadingScreen(animation) else hideLoadingScreen(animation)
  }

  override fun onBookingClicked(bookingInfo: BookingInfo) {
    OptixNavUtils.Bookings.showBooking(this, bookingInfo, false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A booking cancelled in its details leaves the list.
    if (requestCode == BookingDetailActivity.BOOKING_DETAIL_RESULT && resultCode == Activity.RESULT_OK
        && data?.getBooleanExtra("canceled", false) == true) {
      // The reload recomputes the whole date range from today and discards any list scroll
      // position.
      loadToday()
    }
  }

  companion object {
    @JvmStatic
    fun getStartingIntent(context: Context): Intent = Intent(context, MyBookingsActivity::class.java)
  }
}
