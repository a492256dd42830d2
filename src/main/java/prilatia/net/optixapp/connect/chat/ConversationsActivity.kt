/*
 * Hosts the conversation list screen. It places a ChatConversationsListFragment in its container,
 * sends the text typed in the toolbar's SearchView to that fragment as a filter, and opens a chat
 * when a conversation is tapped. The floating button starts the member picker. onActivityResult
 * turns the picked member into a full name and opens a new chat with them.
 */
package prilatia.net.optixapp.connect.chat

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.connect.directory.DirectoryPickerActivity
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils

class ConversationsActivity : GenericActivity(), ChatConversationsListFragment.ConversationClickListener {

    /**
     * Assigned in onCreate. The search listener calls it, so it must exist before any text is
     * typed.
     */
    private lateinit var fragment: ChatConversationsListFragment
    private lateinit var fab: FloatingActionButton
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations)
        setupDefaultToolbar(R.string.activityCommunity_page_chat)

        fab = findViewById(R.id.fab)
        fab.setOnClickListener { v: View? ->
            DirectoryPickerActivity.pick(this@ConversationsActivity, Companion.REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH)
        }
        // On first creation the fragment is added. After recreation the framework has already
        // restored it, so it is looked up instead of being added a second time.
        if (savedInstanceState == null) {
            fragment = ChatConversationsListFragment.instance()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as ChatConversationsListFragment
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 5 is handled; any other result skips straight
        // to the superclass call.
        if (requestCode == Companion.REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra(DirectoryPickerActivity.EXTRA_PICKED_MEMBER)) {
                val picked: Member? = data.getParcelableExtra(DirectoryPickerActivity.EXTRA_PICKED_MEMBER)
                if (picked != null) {
                    val fullName = AppUtil.formatUserName(picked.name,picked.surname)
                    OptixNavUtils.Connect.openChat(
                        this@ConversationsActivity,
                        picked.userId,
                        fullName,
                        picked.imageUrl
                    )
                }
            }
        }
        // Runs for every result, handled or not, so the base class still receives it.
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        setupSearchView(item, searchView)
        return true
    }

    override fun onChatConversationClicked(chatConversation: ChatConversation) {
        OptixNavUtils.Connect.openChat(this, chatConversation)
    }

    private fun setupSearchView(searchItem: MenuItem, searchView: SearchView) {
        this.searchView = searchView
        this.searchItem = searchItem
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every change, including clearing the field to an empty string, filters the
                // fragment's list again.
                fragment.filterResultsWithString(newText)
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Returning true lets the search item expand and collapse normally.
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
    }

    companion object {
        const val REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH = 5
    }
}
