/*
 * Hosts the directory list in one container and places a filter fragment over it on the back
 * stack. The list is added only on first creation and found again by tag, so after recreation the
 * restored list is the one that receives filters. Each filter callback passes its choice to the
 * list, then pops the filter to bring the list back.
 */
package prilatia.net.optixapp.connect.directory

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * The members' directory. The menu swaps in the presence or skills filter; choosing a filter goes
 * back to the list, which reloads with it. A member tap opens the profile.
 */
class DirectoryActivity : GenericActivity(), DirectoryListFragment.MemberClickListener,
    PresenceFilterFragment.Listener, SkillsFilterFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
        setupDefaultToolbar(R.string.directory_title)
        // A restored activity already has the list from saved state; adding it again would put a
        // second list in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DirectoryListFragment(), TAG_LIST)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_directory, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter_presence -> {
                showFilter(PresenceFilterFragment())
                true
            }
            R.id.action_filter_skills -> {
                showFilter(SkillsFilterFragment())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showFilter(fragment: Fragment) {
        // Any open filter is popped first, so switching from presence to skills replaces the
        // filter instead of stacking a second one.
        supportFragmentManager.popBackStack()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Looked up by tag instead of kept in a field, so it still finds the restored list after
     * recreation.
     */
    private fun listFragment() = supportFragmentManager.findFragmentByTag(TAG_LIST) as DirectoryListFragment

    override fun onMemberClicked(member: Member) {
        OptixNavUtils.Connect.showMemberProfile(this, member)
    }

    override fun onPresenceFilterSelected(status: String?, locationIds: List<Int>) {
        listFragment().applyPresenceFilter(status, locationIds)
        // The filter is applied to the list first, and then popping the filter brings the list
        // back into view.
        supportFragmentManager.popBackStack()
    }

    override fun onSkillsSelected(skills: List<String>) {
        listFragment().applySkillsFilter(skills)
        supportFragmentManager.popBackStack()
    }

    companion object {
        private const val TAG_LIST = "directory_list"
    }
}
