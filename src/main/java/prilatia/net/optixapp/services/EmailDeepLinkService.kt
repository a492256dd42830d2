/*
 * Opens the screen that an email deep-link URI points to. The URI arrives as the "data" extra of a
 * queued work intent. For network venues, full venue info is loaded first, and a load error sends
 * the user home instead. The link's path is then matched against fixed path fragments to build the
 * starting intent, and MainActivity is the fallback. Invoice links are parsed further for an ID, a
 * type or an access token. The resulting activity starts in a fresh task.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.JobIntentService

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.activities.plans.PlanActivity
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.connect.chat.ConversationsActivity
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

class EmailDeepLinkService : JobIntentService() {

    @Inject lateinit var venueRepository: VenueRepository

    val compositeDisposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Injection must run before venueRepository is read.
        PrilatiaApplication.appComponent(this).inject(this)

        // The work is skipped entirely when there is no URI extra.
        val deepLinkData =  intent.getParcelableExtra<Uri>("data")
        if (deepLinkData != null) {
            // For network venues, navigation waits until the full venue info call succeeds.
            if (venueRepository.isNetwork) {
                compositeDisposable.add(venueRepository.getFullVenueInfo(true)
                    .withDefaultThreading()
                    .subscribe(
                        Consumer {
                            navigateToDeepLink(deepLinkData)
                        },
                        Consumer {
                            // On any error loading venue info, the user is returned home rather
                            // than taken to the deep link.
                            OptixNavUtils.navigateBackToHomeAndClearTop(applicationContext)
                        }
                    ))
            }
            else {
                navigateToDeepLink(deepLinkData)
            }
        }
    }

    internal fun navigateToDeepLink(data: Uri) {
        // A missing host or path becomes an empty string, so the contains checks below fall
        // through to MainActivity.
        val host = data.host ?: ""
        val path = data.path ?: ""

        AmplitudeAnalytics.trackEvent(this, "Email Deep Link Service - NavigateTo Deep Link", hashMapOf(
            "host" to host,
            "path" to path
        ))

        var intent = Intent(applicationContext, MainActivity::class.java)
        // A mismatched host is only logged; routing still proceeds by path.
        if ("links.example" != host) {
            Timber.w("Associated deep link %s is not pointing to the correct host.", host)
        }

        // The pending-invoice check must come before the invoice check, because "pending-invoice"
        // also contains "invoice".
        if (path.contains(PENDING_INVOICE_PATH)) {
            intent = resolvePendingInvoiceDeepLink(applicationContext, data)

        } else if (path.contains(INVOICE_PATH)) {
            intent = resolveInvoiceDeepLink(applicationContext, data)
        }
        else if (path.contains(BOOKINGS_PATH)) {
            intent = MyBookingsActivity.getStartingIntent(applicationContext)
        }
        else if (path.contains(TEAMS_PATH)) {
            intent = TeamOverviewActivity.getStartingIntent(applicationContext)
        }
        else if (path.contains(CHAT)) {
            intent = Intent(applicationContext, ConversationsActivity::class.java)
        }
        else if (path.contains(GENERAL_SETTINGS)) {
            intent = SettingsActivity.getStartingIntent(applicationContext)
        }
        else if (path.contains(PAYMENTS_SETTINGS)) {
            intent = MainPaymentMethodsActivity.getStartingIntent(applicationContext)
        }
        else if (path.contains(PLANS)) {
            intent = PlanActivity.getStartingIntent(applicationContext)
        }

        // These flags start the activity in a new task and clear the existing one, which starting
        // from a service context needs.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun resolveInvoiceDeepLink(context: Context, data: Uri): Intent {
        val invoiceId = parseInvoiceId(data, -1)
        val invoiceType = parseInvoiceType(data)
        // It falls back to MainActivity only when both the numeric ID and the invoice type fail to
        // parse.
        if (invoiceId == -1 && invoiceType == null) {
            Timber.w("Cannot display invoice detail from %s deep link.", data.toString())
            return Intent(applicationContext, MainActivity::class.java)
        }
        return InvoiceDetailActivity.getStartingIntent(context, invoiceId, 0)


    }

    private fun resolvePendingInvoiceDeepLink(context: Context, data: Uri): Intent {
        val accessToken = parseAccessToken(data)
        // The token is the URI's last path segment; an empty result means none was found.
        if (accessToken == "") {
            Timber.w("Cannot display invoice detail from %s deep link.", data.toString())
            return  Intent(applicationContext, MainActivity::class.java)
        }
        return InvoiceDetailActivity.getStartingIntent(context, accessToken)
    }

    /**
     * Returns the last path segment that parses as an Int. For example, /invoice/members/42 gives
     * 42. If no segment is numeric, parseInt("") throws and defaultValue is returned.
     */
    private fun parseInvoiceId(data: Uri, defaultValue: Int): Int {
        return try {
            var invoiceId = ""
            data.pathSegments.forEach {
                if (AppUtil.isNumberParsableInt(it)) {
                    invoiceId = it
                }
            }
            Integer.parseInt(invoiceId)
        } catch (ex: Exception) {
            defaultValue
        }
    }

    /**
     * A path containing "members" wins over "organizations"; a null path throws on !! and yields
     * null.
     */
    private fun parseInvoiceType(data: Uri): APIUserService.InvoiceType? {
        return try {
            val path = data.path!!

            when {
                path.contains("members") -> APIUserService.InvoiceType.Member
                path.contains("organizations") -> APIUserService.InvoiceType.Organization
                else -> null
            }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * For example, /pending-invoice/abc gives "abc"; a null URI or a missing last segment gives
     * "".
     */
    private fun parseAccessToken(data: Uri?): String {
        return try {
            data?.let {
                it.lastPathSegment ?: ""
            } ?:
            {
                ""
            }()
        } catch (ex: Exception) {
            ""
        }
    }

    companion object {
        internal val JOB_ID = 1101
        private const val PENDING_INVOICE_PATH = "pending-invoice"
        private const val INVOICE_PATH = "invoice"
        private const val BOOKINGS_PATH = "bookings"
        private const val MEETINGS_PATH = "meetingConfirmation"
        private const val TEAMS_PATH = "organizations"
        private const val CHAT = "messages"
        private const val PLANS = "reviewPlan"
        private const val GENERAL_SETTINGS = "settings"
        private const val PAYMENTS_SETTINGS = "payments"

        @JvmStatic
        fun sync(context: Context, deepLinkData: Uri?) {
            // With no link, the user is sent home, and onHandleWork then ignores the enqueued work
            // because its extra is null.
            if (deepLinkData == null) {
                OptixNavUtils.navigateBackToHomeAndClearTop(context)
            }
            val startingIntent = Intent(context, EmailDeepLinkService::class.java)
            startingIntent.putExtra("data", deepLinkData)
            enqueueWork(context, EmailDeepLinkService::class.java, JOB_ID, startingIntent)
        }
    }
}
