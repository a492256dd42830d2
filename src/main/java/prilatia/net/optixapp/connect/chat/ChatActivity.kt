/*
 * Shows a one-to-one chat with another member: it builds a message list and a send form, then
 * hands loading and sending to a ChatActivityViewModel, which calls back through the
 * ChatLifecycle.View methods to show the person's name and avatar, the messages and errors. On
 * first launch the view model is seeded from the intent extras written by getStartingIntent. After
 * recreation it is seeded from the bundle filled by storeState. The view model is attached to this
 * view in onResume and detached in onPause. The last text sent is kept in the text field, so the
 * error dialog's retry can send it again.
 */
package prilatia.net.optixapp.connect.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.widgets.CircleImageView

class ChatActivity : GenericActivity(), ChatLifecycle.View {

    lateinit var viewModel: ChatLifecycle.ViewModel
    private var chatAdapter: ChatAdapter? = null

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var userRepository: UserRepository

    private var recyclerView: RecyclerView? = null
    private var formEditText: EditText? = null
    private var nameTextView: TextView? = null
    private var imageView: CircleImageView? = null

    /**
     * Set just before each sendMessage call and cleared by addNewMessage, so it holds the pending
     * text that the retry button in showError resends.
     */
    var text: String = ""

    companion object {

        const val EXTRA_MEMBER_USER_ID = "extra:member_user_id"
        const val EXTRA_MEMBER_NAME = "extra:member_name"
        const val EXTRA_MEMBER_IMAGE = "extra:member_image"
        const val EXTRA_CONTACT_HOST = "extra:contact_host"

        @JvmStatic
        fun getStartingIntent(context: Context, conversation: ChatConversation) : Intent =
            getStartingIntent(context, conversation.chatPersonUserId, conversation.name, conversation.image, false)

        /**
         * All four values go into one Bundle under the EXTRA_ keys, and onCreate hands that bundle
         * to viewModel.restoreState on first launch.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, memberUserId: Int, personName: String?, personImage: String?,
            contactHost: Boolean): Intent {

            val intent = Intent(context, ChatActivity::class.java)
            val bundle = Bundle().apply {
                putInt(EXTRA_MEMBER_USER_ID, memberUserId)
                putString(EXTRA_MEMBER_NAME, personName)
                putString(EXTRA_MEMBER_IMAGE, personImage)
                putBoolean(EXTRA_CONTACT_HOST, contactHost)
            }
            intent.putExtras(bundle)
            return intent

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this as Context
        PrilatiaApplication.appComponent(context).inject(this)
            setContentView(R.layout.activity_chat)

        setupToolbar()

        imageView = findViewById(R.id.avatarImageView)
        nameTextView = findViewById(R.id.nameTextView)

        val authenticatedUser = APIAuthService.getAuthenticatedUser(context)
        chatAdapter = ChatAdapter(context, authenticatedUser)
        setupRecyclerView(chatAdapter!!)
        setupFormLayout()

        val application = PrilatiaApplication.instance(this)
        viewModel = ChatActivityViewModel(application, connectRepository, userRepository)
        // A null savedInstanceState means a fresh launch, so state comes from the intent;
        // otherwise the bundle saved by onSaveInstanceState is used.
        if (savedInstanceState == null) {
            viewModel.restoreState(intent.extras)
        } else {
            viewModel.restoreState(savedInstanceState)
        }

    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onDestroy() {
        AmplitudeAnalytics.trackEvent(this, "Chat Conversation - Close")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Whatever storeState writes here comes back through restoreState in onCreate when the
        // activity is recreated.
        viewModel.storeState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar.apply {
            this!!.setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupRecyclerView(adapter: RecyclerView.Adapter<*>) {
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(this).apply {
            // Stacking from the end keeps a short conversation anchored to the bottom of the list.
            stackFromEnd = true
        }
        recyclerView?.adapter = adapter
    }

    private fun setupFormLayout() {

        formEditText = findViewById(R.id.formEditText)
        formEditText?.requestFocus()

        val sendButton = findViewById<ImageButton>(R.id.sendButton)
        OptixViewUtils.tintDrawable(sendButton.drawable , ContextCompat.getColor(
            this,R.color.black_secondary));

        sendButton.setOnClickListener {

            val sent = formEditText!!.text
            // The text is copied into the field before the box is cleared, so a failed send can
            // still be retried with it.
            text = sent.toString()
            viewModel.sendMessage(text)
            formEditText?.setText("")

            AmplitudeAnalytics.trackEvent(this, "Chat Conversation - Send")

        }

    }

    override fun showPersonName(id: Int, name: String, image: String?) {

        nameTextView?.text = name

        // Chat person image
        if(AppUtil.isNull(image) || (image != null && image.contains("sd_avatar_blue.png"))) {
            // Initials are the first letters of the first two whitespace-separated words, for
            // example "Ana Maria Lopez" gives "AM" and "Ana" gives "A". A leading space splits "
            // Ana" into an empty first token and "Ana", which also gives "A". An empty name gives
            // "".
            var initials = ""
            if(name.isNotEmpty()) {
                val names = name.split("\\s+".toRegex())
                initials = when {
                    names.isNotEmpty() && names[0].isNotEmpty() -> names[0][0].toString()
                    else -> ""
                }
                initials += when {
                    names.size > 1 && names[1].isNotEmpty() -> names[1][0]
                    else -> ""
                }
            }
            val bitmap = InitialAvatarImage.getBitmapFromInitial(this, id, initials, AppUtil.dpToPixel(40.0F), 14)
            imageView?.setImageBitmap(bitmap)
        } else {
            // Reached only when the image is non-null and is not the default avatar file.
            AppUtil.loadImage(this, imageView, image, R.drawable.sd_avatar_blue, null)
        }

    }

    override fun addNewMessage(chatMessage: ChatMessage) {
        text = ""
        // The last position is read before the adapter changes, so scrollToLastMessage compares
        // against the old last item.
        val lastItemPosition = getLastItemPosition()
        chatAdapter?.addMessage(chatMessage)
        scrollToLastMessage(lastItemPosition)
    }

    override fun showMessages(messages: List<ChatMessage>) {
        val lastItemPosition = getLastItemPosition()
        chatAdapter?.setMessages(messages)
        scrollToLastMessage(lastItemPosition)
    }

    /**
     * This is -1 when the adapter is empty.
     */
    private fun getLastItemPosition(): Int = (recyclerView!!.adapter?.itemCount!!) - 1

    private fun scrollToLastMessage(lastItemPosition: Int) {
        // Scroll to bottom only if the previous last message was fully visible
        val layoutManager = recyclerView!!.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // With 10 items and item 9 fully visible, a new eleventh message scrolls to position 10.
        // If the user has scrolled up so that only item 5 is fully visible, the list stays put. On
        // an empty list both sides are -1, because findLastCompletelyVisibleItemPosition returns
        // NO_POSITION, so the first batch scrolls to the bottom.
        if(lastVisibleItemPosition == lastItemPosition) {
            layoutManager.scrollToPositionWithOffset(chatAdapter!!.itemCount - 1, 0)
        }
    }

    override fun showError(code: Int, message: String, detail: String) {
        // Retry resends the stored text field rather than whatever is in the edit box now.
        val apiErrorDialogButton = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable { viewModel.sendMessage(text) })
        ApiErrorDialogUtil(this, code, message, detail, message, null, null, apiErrorDialogButton, HashMap())
    }

}
