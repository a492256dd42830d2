package prilatia.net.optixapp.activities.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity

/**
 * This version of the app is no longer supported: the user can only go to the store and update.
 */
class UpgradePromptActivity : GenericActivity() {

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK removes every other activity in the task, so this
         * screen is all that is left. NEW_TASK also lets a non-activity context start it.
         */
        fun getStartingIntent(context: Context): Intent =
                Intent(context, UpgradePromptActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAllowTermsAndConditionsCheck(false)
        setContentView(R.layout.activity_upgrade_prompt)

        findViewById<Button>(R.id.update_button).setOnClickListener {
            try {
                // A market: link needs an app that handles it. Without one,
                // ActivityNotFoundException is thrown and the store web page opens instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }

    /**
     * The old version cannot be used, so going back leaves the app.
     */
    override fun onBackPressed() {
        finishAffinity()
    }
}
