/*
 * Keeps the signed-in user's session and profile in SharedPreferences under "auth_" keys and reads
 * them back. authUser rebuilds a User only when a positive user id and an access token are both
 * stored, and isLoggedIn is just that check. The other getters read one key each with their own
 * defaults, and setMemberId is the only write.
 */
package prilatia.net.optixapp.user

import android.content.SharedPreferences

import prilatia.net.optixapp.dataModels.User

class AuthManager(private val prefs: SharedPreferences) {

    fun authUser(): User? {
        var user: User? = null
        val id: Int = prefs.getInt("auth_userId", -1)
        val authAccessToken = prefs.getString("auth_accessToken", null)
        // An id of 0, the -1 default or a missing token returns null. When both are present,
        // missing profile strings become "" and memberId and status become -1.
        if (id > 0 && authAccessToken != null) {
            user = User(id).apply {
                firstname = prefs.getString("auth_firstname", "")
                lastname = prefs.getString("auth_lastname", "")
                email = prefs.getString("auth_email", "")
                title = prefs.getString("auth_title", "")
                city = prefs.getString("auth_city", "")
                imagePath = prefs.getString("auth_imagePath", "")
                imageLgPath = prefs.getString("auth_imageLgPath", "")
                imageXLgPath = prefs.getString("auth_imageXLgPath", "")
                phone = prefs.getString("auth_phone", "")
                company = prefs.getString("auth_company", "")
                memberId = prefs.getInt("auth_memberId", -1)
                memberAnonymity = prefs.getBoolean("auth_anonymity", false)
                status = prefs.getInt("auth_status", -1)
            }
        }
        return user
    }

    fun isLoggedIn(): Boolean {
        return authUser() != null
    }

    fun accessToken(): String {
        return prefs.getString("auth_accessToken", "")!!
    }

    fun userId(): Int {
        return prefs.getInt("auth_userId", -1)
    }

    fun memberId(): Int {
        return prefs.getInt("auth_memberId", -1)
    }

    fun setMemberId(memberId: Int) {
        prefs.edit().apply {
            putInt("auth_memberId", memberId)
            apply()
        }
    }
}
