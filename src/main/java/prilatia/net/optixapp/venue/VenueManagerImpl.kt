/*
 * Keeps the organization id, the network flag and a per-venue logo location in SharedPreferences,
 * and works out which venue id the app uses. getVenueId checks showcase first, then container or
 * network, and otherwise falls back to 20723. isVenueSelected and the logo getter turn its
 * IllegalStateException into false or Uri.EMPTY.
 */
package prilatia.net.optixapp.venue

import android.content.SharedPreferences
import android.net.Uri

import prilatia.net.optixapp.utilities.setInt
import prilatia.net.optixapp.utilities.setString
import prilatia.net.optixapp.utilities.setBoolean

class VenueManagerImpl(private val prefs: SharedPreferences): VenueManager {

    private val SHOWCASE_ID = 11857
    private val CONTAINER_QA = 6406
    /**
     * Used as the getInt default to mean no stored id, so a stored Int.MIN_VALUE is treated as
     * absent too.
     */
    private val NO_ID = Int.MIN_VALUE

    override fun getVenueId(): Int {
        if (isOptixShowcase()) {
            val showcaseId = prefs.getInt("optix_organization_id", NO_ID)

            return if (showcaseId == NO_ID) SHOWCASE_ID else showcaseId
        }

        // Optix container and network builds use the stored organization ID
        if (isOptixContainer() || isNetwork()) {
            // Example: with is_network true and 500 stored, this returns 500; with nothing stored,
            // it returns 20723 just below.
            val organizationId = prefs.getInt("optix_organization_id", NO_ID)

            if (organizationId == NO_ID) {
                // Network build without a stored ID falls back to the default venue
                if (isNetwork()) {
                    return 20723
                }

                throw IllegalStateException(
                    "No Optix organization ID found. App is not set up yet! " +
                    "You must set the ID first before using it.")
            }

            return organizationId
        }

        return 20723
    }

    override fun setVenueId(id: Int) {
        val editor = prefs.edit()
        editor.setInt("optix_organization_id" to id)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next getVenueId already sees the new id.
        editor.apply()
    }

    override fun isVenueSelected(): Boolean =
        try {
            getVenueId()
            true
        } catch (e: IllegalStateException) {
            false
        }

    override fun isOptixShowcase() =
        "prilatia.net.optixapp.mileone" == "prilatia.net.optixapp.demo"

    override fun isOptixContainer() =

        when ("prilatia.net.optixapp.mileone") {

            "prilatia.net.optixapp.optix" -> true

            "prilatia.net.optixapp.container" ->
                20723 == CONTAINER_QA

            else -> false
        }

    override fun setVenueLogoImageDirectoryUri(uri: Uri) {
        val editor = prefs.edit()
        // The key carries the current venue id, so each venue keeps its own logo entry; unlike the
        // getter, this lets getVenueId's IllegalStateException propagate.
        editor.setString("optix_organization_logo_" + getVenueId() to uri.toString())
        editor.apply()
    }

    override fun getVenueLogoImageDirectoryUri(): Uri {
        return try {
            val path = prefs.getString("optix_organization_logo_" + getVenueId(), null)
            if (path == null) Uri.EMPTY  else Uri.parse(path)

        } catch (e: IllegalStateException) {

            Uri.EMPTY
        }
    }

    override fun isNetwork(): Boolean =
        prefs.getBoolean("is_network", false)

    override fun setNetwork(isNetwork: Boolean) {
        val editor = prefs.edit()
        editor.setBoolean("is_network" to isNetwork)
        editor.apply()
    }
}
