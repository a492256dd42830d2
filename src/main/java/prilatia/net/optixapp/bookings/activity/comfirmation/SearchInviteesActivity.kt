/*
 * Lets the user choose booking invitees from a searchable suggestion list and returns the final
 * selection to the calling activity. Each chosen ContactItem is drawn as a chip in the flexbox,
 * appended to selectedContactItems and marked in the suggestion adapter; all three must stay in
 * step, because later lookups find chips by using the item itself as the view tag. Typing in the
 * name field sends the text to the view model as a search filter and shows the refresh spinner
 * until reloadData clears it. done() returns both the selection and the items removed since
 * launch, computed against the snapshot taken in showAlreadySelectedContacts.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactView
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactViewFactory
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.widgets.ModifiedEditText
import prilatia.net.optixapp.widgets.ScrollViewWithMaxHeight

class SearchInviteesActivity : GenericActivity(), SearchInviteesLifecycle.View {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it before
     * searching.
     */
    companion object {
        val PRILATIA_PERMISSIONS_REQUEST_READ_CONTACTS = 32678
    }

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var teamRepository : TeamRepository

    /**
     * Built by hand in onCreate from the injected fields, so it is usable only after the inject
     * call.
     */
    private lateinit var viewModel : SearchInviteesLifecycle.ViewModel

    private lateinit var contactNameEditText: EditText
    private lateinit var suggestionListView: ListView
    private lateinit var flexbox: FlexboxLayout
    private lateinit var contactViewFactory: ContactViewFactory

    private lateinit var drawInviteeImageView: ImageView
    private lateinit var containerScrollView: ScrollViewWithMaxHeight
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Nothing in this class reads or writes this map.
     */
    private var contactItemsDict: HashMap<String, ArrayList<ContactItem>>? = null

    /**
     * Ordered by insertion, so the last element is the most recently added contact;
     * highlightLastAddedContactView relies on that.
     */
    private var selectedContactItems: ArrayList<ContactItem> = ArrayList()
    /**
     * Snapshot of the selection passed in by the caller; done() compares against it to build
     * REMOVED_CONTACTS.
     */
    private var initialContactItems: ArrayList<ContactItem> = ArrayList()

    /**
     * Text of the field just before its latest edit, set by InputTextWatcher.beforeTextChanged and
     * reset to empty after deletes and additions.
     */
    private var editTextLastValue = ""
    private lateinit var suggestionListAdapter: ContactSuggestionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideActionAndtitleBar()
        setContentView(R.layout.activity_add_invitees)

        // Injection must come before the view model is built, because the constructor reads the
        // lateinit fields.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = SearchInviteesViewModel(app, userRepository, teamRepository)
        viewModel.onViewAttached(this)
        selectedContactItems = java.util.ArrayList<ContactItem>()
        contactViewFactory = ContactViewFactory(this)

        // Found before any search can run, because search() calls setRefresh, which touches this
        // view; it stays disabled unless a search is in progress.
        swipeRefreshLayout = findViewById(R.id.refreshLayout)
        swipeRefreshLayout.isEnabled = false
        
        // If the user already agreed to the explanation dialog, the system permission check runs
        // directly; otherwise the dialog comes first and "Not now" searches without asking for the
        // permission.
        if(PersistenceUtil.getContactPermissionAgreed(this)) {
            askForReadContactsPermission()
        }
        else {

            Dialogs.with(this).alert("Find Contacts Easily", "To help find people to add as invitees to " +
                "your booking that are not already a member of your organization, we can find contacts through " +
                "your contact list. You can change your privacy settings in Profile > Settings > Contacts.").withOk(DialogInterface.OnClickListener { di, i ->
                PersistenceUtil.setContactPermissionAgreed(this, true)
                askForReadContactsPermission()
            }).withNegative("Not now", DialogInterface.OnClickListener { dialogInterface, i ->
                search("")
            }).show()
        }

        // Order matters: the adapter and the flexbox are lateinit and must exist before
        // showAlreadySelectedContacts uses them.
        setupSuggestionListView()
        setupUI()

        showAlreadySelectedContacts()

        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val windowVisibleDisplayFrame = Rect()
            private var lastVisibleDecorViewHeight: Int = 0

            // A drop or rise of more than 150 pixels in the visible frame is treated as the soft
            // keyboard opening or closing. Either way the chip area is capped at half the visible
            // height; for example, going from 1800 to 1000 sets a cap of 500.
            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

                // Zero means this is the first layout pass, so there is nothing to compare yet.
                if (lastVisibleDecorViewHeight != 0) {

                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + 150) {
                        containerScrollView.setMaxHeight(visibleDecorViewHeight / 2)

                    } else if (lastVisibleDecorViewHeight + 150 < visibleDecorViewHeight) {
                        containerScrollView.setMaxHeight(visibleDecorViewHeight / 2)
                    }
                }

                // Save current decor view height for the next call.
                lastVisibleDecorViewHeight = visibleDecorViewHeight
            }

        })

    }

    /**
     * Reads the caller's extras. Excluded contacts are only marked in the adapter and are never
     * drawn or returned. Contacts that were already selected are drawn, tracked and marked.
     */
    private fun showAlreadySelectedContacts() {

        val arrayOfAddedContactItems =
            intent.getParcelableArrayExtra("SELECTED_CONTACTS")

        val arrayOfExcludedContactItems = intent
            .getParcelableArrayExtra("EXCLUDE_CONTACTS")

        // Clears the selection so it holds only what the intent supplies.
        selectedContactItems.clear()

        if (arrayOfExcludedContactItems != null && arrayOfExcludedContactItems.size > 0) {

            for (parcelObject in arrayOfExcludedContactItems) {

                val contactItem = parcelObject as ContactItem

                suggestionListAdapter.addSelectedSuggestion(contactItem)
            }
        }

        if (arrayOfAddedContactItems != null && arrayOfAddedContactItems.size > 0) {

            for (parcelObject in arrayOfAddedContactItems) {

                val contactItem = parcelObject as ContactItem

                drawContact(contactItem)
                selectedContactItems.add(contactItem)
                suggestionListAdapter.addSelectedSuggestion(contactItem)
            }
        }

        // The copy keeps later edits to selectedContactItems out of the snapshot.
        initialContactItems = ArrayList(selectedContactItems)
    }

    private fun setupUI() {

        flexbox = findViewById(R.id.activity_add_invitees_added_contacts)

        drawInviteeImageView = findViewById(R.id.drawInviteeImageView)

        val filter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        drawInviteeImageView.colorFilter = filter

        containerScrollView = findViewById(R.id.container_scrollview)
        // When a touch on the chip area ends, the soft keyboard is toggled. Returning false leaves
        // the event to the scroll view so scrolling still works.
        containerScrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (event.action == MotionEvent.ACTION_UP) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
                return false
            }

        })
        val parentRelativeLayout = findViewById<RelativeLayout>(R.id.activity_add_invitees)

        // Posted so that it runs after layout, when measuredHeight is known; for example, a 1600
        // pixel parent gives a cap of 600.
        parentRelativeLayout.post(object : Runnable {
            override fun run() {
                containerScrollView.setMaxHeight((parentRelativeLayout.measuredHeight / 2) - 200)
            }
        })

        contactNameEditText = findViewById<ModifiedEditText>(R.id.input_invitee_name)

        contactNameEditText.addTextChangedListener(InputTextWatcher())

        contactNameEditText.post(object : Runnable {
            override fun run() {
                resizeContactNameEditText(null)
            }
        })

        // NEXT adds the top suggestion and DONE finishes. Any other action from a real key-down
        // (positive device id, such as a hardware Enter) finishes if the field is empty and
        // otherwise adds the top suggestion.
        contactNameEditText.setOnEditorActionListener (object : TextView.OnEditorActionListener {

            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {

                return when (actionId) {

                    EditorInfo.IME_ACTION_NEXT -> {

                        val contactItem = suggestionListAdapter.firstContactItem

                        // If no suggestions are showing, there is no first item and nothing is
                        // added.
                        contactItem?.run {
                            addContactItem(this)
                        }

                        true
                    }

                    EditorInfo.IME_ACTION_DONE -> {
                        done()
                        true
                    }

                    else -> if (keyEvent!!.action == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        && keyEvent.deviceId > 0
                    ) {


                        if ((contactNameEditText as EditText).text.length == 0) {

                            done()

                        } else {
                            val contactItem = suggestionListAdapter.firstContactItem

                            contactItem?.run {
                                addContactItem(this)
                            }
                        }

                        true

                    } else {
                        false
                    }
                }
            }
        })

        // Back finishes with the current selection but returns false, so normal back handling
        // still runs.
        contactNameEditText.setOnKeyListener (object : View.OnKeyListener {

            override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    done()
                    return false
                }

                if (keyEvent!!.action != KeyEvent.ACTION_DOWN) {
                    return false
                }

                var shouldUnhighlightAll = true

                when (keyEvent.keyCode) {

                    // Delete in an empty field works in two steps. The first press removes any
                    // highlighted chips. If none were highlighted and the text had already been
                    // empty before the last edit, it highlights the last chip instead. For
                    // example, deleting "a" leaves editTextLastValue as "a", so that press only
                    // resets it, and the next Delete highlights the last chip.
                    KeyEvent.KEYCODE_DEL -> {

                        if ((contactNameEditText as EditText).text.toString().length == 0) {

                            if(!clearAllSelectedContactItems()) {
                                if ((contactNameEditText as EditText).text.toString().compareTo(editTextLastValue) == 0) {

                                    highlightLastAddedContactView()

                                    shouldUnhighlightAll = false
                                }
                            }

                            editTextLastValue = ""

                        }

                        // Any other Delete clears highlights, so a chip stays marked only until
                        // the next key.
                        if (shouldUnhighlightAll) {
                            unhighlightAll()
                        }

                        // Events with a negative device id, such as
                        // KeyCharacterMap.VIRTUAL_KEYBOARD, are consumed here; others pass on to
                        // the field.
                        return if (keyEvent.deviceId < 0) {
                            true
                        } else {
                            false
                        }
                    }

                    KeyEvent.KEYCODE_ENTER, EditorInfo.IME_ACTION_DONE -> {

                        val searchText = (contactNameEditText as EditText).text.toString()
                        val regex = Regex("")
                        if(regex.matches(searchText)) {
                            done()
                        }

                        return false
                    }

                    else -> return false
                }
            }
        })

        contactNameEditText.requestFocus()
    }

    override fun showContactList(contactItems: ArrayList<ContactItem>) {

        suggestionListAdapter.showContactList(contactItems)
    }

    private fun setRefresh(refresh: Boolean) {

        swipeRefreshLayout.isEnabled = refresh
        swipeRefreshLayout.isRefreshing = refresh
    }

    /**
     * Returns RESULT_OK with the current selection and with the initial items that are no longer
     * selected, then closes the activity.
     */
    private fun done() {

        val returnIntent = Intent()

        returnIntent.putExtra("SELECTED_CONTACTS", selectedContactItems.toTypedArray())

        returnIntent.putExtra("REMOVED_CONTACTS", findRemovedContactItems(initialContactItems,
            selectedContactItems).toTypedArray())

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * An initial item counts as kept if any end item shares its userId or its email address. For
     * example, with initial {A, B} and end {A}, the result is [B]. This is quadratic in the list
     * sizes; the labeled return only skips to the next inner element and does not stop the loop.
     */
    private fun findRemovedContactItems(initialContactItems: ArrayList<ContactItem>,
                                        endContactItems: ArrayList<ContactItem>): ArrayList<ContactItem> {

        val contactItems = ArrayList<ContactItem>()
        initialContactItems.forEach {
            val initialContactItem = it
            var found = false
            endContactItems.forEach {
                if(it.userId == initialContactItem.userId ||
                    it.emailAddress == initialContactItem.emailAddress) {
                    found = true
                    return@forEach
                }
            }

            if(!found) {
                contactItems.add(initialContactItem)
            }
        }

        return contactItems
    }

    /**
     * Removes every highlighted chip together with its item and its adapter mark, using the
     * iterator so the list can be changed during iteration. Returns true if anything was removed,
     * which tells the Delete handler not to highlight a new chip.
     */
    private fun clearAllSelectedContactItems(): Boolean {

        var shouldResizeContactNameEditText = false
        val iter = selectedContactItems.iterator()

        while (iter.hasNext()) {

            val contactItem = iter.next()

            val contactView = flexbox.findViewWithTag<ContactView>(contactItem)

            if (contactView.isSelected) {

                flexbox.removeView(contactView)
                iter.remove()
                suggestionListAdapter.removeSelectedSuggestion(contactItem)
                // A fresh empty search runs once for each removed item, so the removed contacts
                // can appear as suggestions again.
                search("")
                shouldResizeContactNameEditText = true
            }
        }

        if (shouldResizeContactNameEditText) {
            resizeContactNameEditText(null)
            return true
        }

        return false
    }

    /**
     * Marks the newest chip, found by the tag drawContact set; an empty selection is left
     * unchanged.
     */
    private fun highlightLastAddedContactView() {

        if (selectedContactItems.size > 0) {

            val contactItem: ContactItem = selectedContactItems[selectedContactItems.size - 1]

            val contactView = flexbox.findViewWithTag<ContactView>(contactItem)
            contactView.setSelected(true)
        }
    }

    private fun unhighlightAll() {

        val iter = this.selectedContactItems.iterator()

        while (iter.hasNext()) {

            val contactItem = iter.next()

            val v = flexbox.findViewWithTag<ContactView>(contactItem)

            if (v.isSelected) {
                v.isSelected = false
            }
        }
    }

    /**
     * Takes the last flexbox child as the chip to remove and uses its tag as the ContactItem for
     * list and adapter cleanup.
     */
    private fun removeLastAddedContactView() {

        val contactView = flexbox.getChildAt(flexbox.childCount - 1)
        flexbox.removeView(contactView)

        if (flexbox.childCount > 1) {

            val cv = flexbox.getChildAt(flexbox.childCount - 1) as ContactView
            resizeContactNameEditText(cv)

        } else {
            resizeContactNameEditText(null)
        }

        selectedContactItems.remove(contactView.tag)
        suggestionListAdapter.removeSelectedSuggestion(contactView.tag as ContactItem)

        flexbox.refreshDrawableState()
    }

    private fun setupSuggestionListView() {

        suggestionListView = findViewById(R.id.activity_add_invitees_suggestions_list)

        suggestionListAdapter = ContactSuggestionListAdapter(this)

        suggestionListView.setAdapter(suggestionListAdapter)
        suggestionListView.onItemClickListener = SuggestionItemClickListener()
    }

    /**
     * Each search starts the spinner; reloadData is what stops it.
     */
    private fun search(filter: String) {
        viewModel.searchVenues(filter)
        setRefresh(true)
    }

    /**
     * Posts to the UI thread so it can be called from any thread. It ends the spinner and redraws
     * the list with the adapter's current data.
     */
    fun reloadData() {
        runOnUiThread(object : Runnable {
            override fun run() {
                setRefresh(false)

                suggestionListView.invalidateViews()
                suggestionListView.refreshDrawableState()
                suggestionListAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun askForReadContactsPermission() {

        // If the permission is missing and a rationale should be shown, the search runs without
        // the permission instead of asking again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {

                search("")

            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_CONTACTS), PRILATIA_PERMISSIONS_REQUEST_READ_CONTACTS)

                // The result of the request arrives in onRequestPermissionsResult.
            }
        } else {
            // Permission has already been granted

            search("")

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // The search runs whether the permission was granted or denied.
            PRILATIA_PERMISSIONS_REQUEST_READ_CONTACTS -> {
                search("")
            }

        }
    }

    /**
     * Duplicates, as decided by ContactItem equality, are ignored. A new item is drawn, stored and
     * marked, the field is cleared, and the suggestion list is emptied until the next search.
     */
    private fun addContactItem(contactItem: ContactItem) {

        if (!selectedContactItems.contains(contactItem)) {

            drawContact(contactItem)

            selectedContactItems.add(contactItem)

            (contactNameEditText as EditText).setText("")
            editTextLastValue = ""

            suggestionListAdapter.addSelectedSuggestion(contactItem)

            suggestionListView.invalidateViews()
            suggestionListView.refreshDrawableState()
            suggestionListAdapter.showContactList(ArrayList())
        }
    }

    /**
     * Inserts at the index equal to the current selection size, so the new chip follows the
     * existing chips. Callers add the item to the list only after drawing, so the count still
     * excludes it. The tag is the key that the highlight and remove helpers look up.
     */
    private fun drawContact(contactItem: ContactItem): ContactView {

        val contactView = contactViewFactory.createView(contactItem)
        contactView.tag = contactItem
        flexbox.addView(contactView, selectedContactItems.size)
        contactView.post(object : Runnable {
            override fun run() {
                resizeContactNameEditText(contactView)
            }
        })

        return contactView
    }

    /**
     * Errors that arrive while the activity is not resumed are dropped.
     */
    override fun showError(code: Int, message: String, detail: String) {
        if (!isActivityResumed()) {
            return
        }

        Toast.makeText(this, "$message. $detail", Toast.LENGTH_LONG).show()
    }

    private fun resizeContactNameEditText(contactView: ContactView?) {
    }

    /**
     * Keeps the IME action in line with the field: DONE when it is empty, NEXT when it has text.
     * restartInput makes the keyboard pick up the new imeOptions. Every change also triggers a
     * search with the new text.
     */
    private inner class InputTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Stores the text before each edit so the Delete handler can tell whether the field
            // had just become empty.
            editTextLastValue = (contactNameEditText as EditText).text.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            if (count > 0 || before != start) {
                unhighlightAll()
            }

            if(s.isEmpty()) {
                contactNameEditText.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            else {
                contactNameEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            val imm =
                contactNameEditText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.restartInput(contactNameEditText)

            search(s.toString())
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private inner class SuggestionItemClickListener : AdapterView.OnItemClickListener {

        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {

            // Reads the item straight from the list at the tapped position and adds it like a NEXT
            // action.
            val contactItem = suggestionListView.getItemAtPosition(position) as ContactItem

            addContactItem(contactItem)
        }
    }
}
