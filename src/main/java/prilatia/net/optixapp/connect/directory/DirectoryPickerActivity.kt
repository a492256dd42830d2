/*
 * Hosts a DirectoryListFragment and, as its MemberClickListener, ends with the first member tapped
 * as the result. Callers start it through pick and read the member in onActivityResult under the
 * request code they passed.
 */
package prilatia.net.optixapp.connect.directory

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity

/**
 * Lets the user pick one directory member, e.g. to start a chat with. The member comes back as a
 * Parcelable under EXTRA_PICKED_MEMBER with RESULT_OK.
 */
class DirectoryPickerActivity : GenericActivity(), DirectoryListFragment.MemberClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
        setupDefaultToolbar(R.string.directory_pick_member)
        // On recreation the fragment manager restores the existing list, so the fragment is added
        // only on a first start and no second copy appears.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DirectoryListFragment())
                .commit()
        }
    }

    override fun onMemberClicked(member: Member) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PICKED_MEMBER, member))
        // Finishing right away makes a single tap the whole choice.
        finish()
    }

    companion object {
        const val EXTRA_PICKED_MEMBER = "extra:picked_member"

        @JvmStatic
        fun pick(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, DirectoryPickerActivity::class.java), requestCode)
        }
    }
}
