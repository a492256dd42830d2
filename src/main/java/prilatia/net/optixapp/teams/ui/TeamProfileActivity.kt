/*
 * Shows one team's profile: name, logo or initial bubble, about text, optional city, industry,
 * Twitter and website entries, specialty chips, and a horizontal strip of member avatars. onCreate
 * requires a team id extra and builds a TeamProfileViewModel from it, and the activity attaches
 * itself as that view model's view in onResume and detaches in onPause. While the recycler view's
 * overrideTouchEvents flag is set, RecyclerAdapter draws the avatars as a left-shifted,
 * overlapping stack of at most maxItems pictures plus a "+N" bubble. A tap on the strip or on any
 * avatar clears the flag and marks every item changed, so RecyclerViewAnimator slides each avatar
 * back to zero translation with staggered timing.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.dimen
import prilatia.net.optixapp.utilities.failNoValue
import prilatia.net.optixapp.utilities.screenWidth
import prilatia.net.optixapp.utilities.setText
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.ClickableRecyclerView

class TeamProfileActivity : GenericActivity(), TeamProfileLifecycle.View {

    @Inject lateinit var userRepository: UserRepository

    private lateinit var viewModel: TeamProfileLifecycle.ViewModel
    /**
     * -1 marks a missing extra; once set, the id also seeds the "+N" overflow bubble image.
     */
    private var teamId: Int = -1

    internal val recyclerView: ClickableRecyclerView by bind(R.id.peopleRecyclerView)

    private val titleTextView: TextView by bind(R.id.teamTitleTextView)
    private val logoImageView: ImageView by bind(R.id.logoImageView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before the view model is built below, because reading the
        // lateinit userRepository earlier would throw.
        PrilatiaApplication.appComponent(this).inject(this)

        teamId = intent.getIntExtra(EXTRA_TEAM_ID, -1)
        // getIntExtra returns the -1 default when the extra is absent, so only intents built by
        // getStartingIntent pass this check.
        if (teamId == -1) failNoValue("You must start this activity with team ID.")
        viewModel = TeamProfileViewModel(userRepository, teamId)

        // The layout is set before prepareRecyclerView, because that method reaches recyclerView,
        // which lives in this layout.
        setContentView(R.layout.activity_team_profile)
        setupDefaultToolbar("")
        prepareRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Attach and detach are paired with onResume and onPause, so the view model holds this
        // activity only while it is in the foreground.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    private fun prepareRecyclerView() {
        // Reverse layout puts adapter position 0 at the far end, and addPeople reverses the
        // members, so on screen the first member comes first while adapter positions run from the
        // last member.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true).apply { stackFromEnd = true }
        recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(ItemDecorator(dimen(R.dimen.team_profile_page_person_item_padding)))
            itemAnimator = RecyclerViewAnimator()
            adapter = RecyclerAdapter()
            // A tap on the strip itself, not only on an avatar, expands the stack.
            setOnClickListener { unlockRecyclerView() }
        }
    }

    private fun unlockRecyclerView() {
        // The flag is cleared before rebinding, so each notified item binds through the expanded
        // branch of onBindViewHolder.
        recyclerView.overrideTouchEvents = false
        val itemCount = recyclerView.adapter?.itemCount ?: 0

        for (index in 0 until itemCount)
            // One change notification per item gives RecyclerViewAnimator.animateChange a separate
            // call for each avatar, which is what lets the slide be staggered by position.
            recyclerView.adapter?.notifyItemChanged(index, null)
    }

    override fun showTeamProfile(team: Organization) {
        titleTextView.text = team.name
        // findViewById on this included layout scopes the lookup, so the same titleTextView and
        // subtitleTextView ids can be reused by the city layout below.
        findViewById<View>(R.id.aboutLayout).apply {
            (findViewById<TextView>(R.id.titleTextView)).setText(R.string.generic_about)
            // Set profile, or a fallback description
            (findViewById<TextView>(R.id.subtitleTextView)).setText(team.profile, R.string.team_profile_fallback_desc)
        }

        // Show headquarter info
        team.headquarter?.let { headquarter ->
            if (headquarter.isNotEmpty()) findViewById<View>(R.id.cityLayout).apply {
                visibility = View.VISIBLE
                (findViewById<TextView>(R.id.titleTextView)).text = getString(R.string.team_profile_city)
                (findViewById<TextView>(R.id.subtitleTextView)).text = headquarter
            }
        }

        if (team.logo.isNullOrEmpty()) {
            // An empty name yields an empty initial instead of letting substring throw.
            val initial = if (team.name.isEmpty()) "" else team.name.substring(0, 1)
            logoImageView.setImageBitmap(generateBitmapFromText(team.organizationId, initial))
        } else {
            AppUtil.loadImage(this, logoImageView, team.logo, 0, null)
        }

        team.industry?.let { industry ->
            if (industry.isNotEmpty()) findViewById<View>(R.id.teamIndustryTextView).apply {
                visibility = View.VISIBLE
                (findViewById<TextView>(R.id.teamIndustryTextView)).text = industry
            }
        }

        // Only null is checked here, so an empty username still shows the button; the website
        // below must also be non-empty.
        if (team.twitterUsername != null) {
            findViewById<View>(R.id.twitterBtn).apply {
                visibility = View.VISIBLE
                findViewById<View>(R.id.twitterBtn).setOnClickListener {
                    OptixNavUtils.Misc.openTwitterApp(this@TeamProfileActivity, team.twitterUsername)
                }
            }
        }

        if (!team.website.isNullOrEmpty()) findViewById<View>(R.id.webLinkBtn).apply {
            visibility = View.VISIBLE
            findViewById<View>(R.id.webLinkBtn).setOnClickListener {
                OptixNavUtils.openBrowser(this@TeamProfileActivity, team.website)
            }
        }

        buildFieldFlexLayout(team)

        // Update recycler view
        (recyclerView.adapter as RecyclerAdapter).addPeople(team.members)
    }

    /**
     * Add team specialty field items to the on screen flexbox layout.
     * Items are an array of strings or an empty list.
     */
    private fun buildFieldFlexLayout(team: Organization) {
        // Chips are rebuilt from scratch, so calling this again does not duplicate them, and empty
        // strings get no chip.
        val flexboxLayout = findViewById<FlexboxLayout>(R.id.flexboxLayout)
        // Make sure Specialties is not null
        if (team.specialties != null) {
            // Make sure specialties is not empty
            if (team.specialties?.isEmpty() == true) return // All specialty fields are missing
            // Show flexbox
            flexboxLayout.visibility = View.VISIBLE
            // Show field label
            findViewById<View>(R.id.fieldLabel).visibility = View.VISIBLE

            // Now add a chip for each specialty
            flexboxLayout.removeAllViews() // remove all first
            // Create and attach ChipView for each specialty to the flexboxLayout
            for (specialty in team.teamSpecialty) {
                // Make sure each specialty is not empty
                if (specialty != "") flexboxLayout.addView(ChipView(this, specialty))
            }
        }
    }

    private fun generateBitmapFromText(id: Int, text: String): Bitmap {
        val size = dimen(R.dimen.team_profile_page_person_bubble_size)
        // The size comes from the member bubble dimension, so the team initial bubble matches the
        // avatars in the strip.
        return InitialAvatarImage.getBitmapFromInitial(this, id, text, size, 20)
    }

    /**
     * Both dialogs share this button, so dismissing either error closes the screen.
     */
    override fun showError(t: Throwable) {
        // create on-click listener for button
        val btnListener = ApiErrorDialogButton("CANCEL") {
            // close activity
            finish()
        }

        if (t is ApiRequestException) {
            // build error message
            ApiErrorDialogUtil(this, t.code, t.errorMessage, t.detail, btnListener = btnListener)
        } else {
            // Failures that are not ApiRequestException carry no code or detail, so a generic code
            // and message are shown instead.
            ApiErrorDialogUtil(this, 999, "Unknown error", "Error while obtaining team information.",
                    btnListener = btnListener)
        }
    }

    inner class RecyclerAdapter : RecyclerView.Adapter<PeopleViewHolder>() {
        var data: List<Member> = emptyList()
        private val inflater = LayoutInflater.from(this@TeamProfileActivity)

        /**
         * Counts how many bubbles fit across the screen minus both margins, using integer
         * division; for example, a 1080 px screen with 48 px margins and 120 + 24 px bubbles gives
         * 984 / 144 = 6.
         */
        val maxItems: Int = (screenWidth - (dimen(R.dimen.activity_horizontal_margin) * 2)) /
                (dimen(R.dimen.team_profile_page_person_bubble_size) + itemPadding)

        private val itemOffset
            get() = dimen(R.dimen.team_profile_page_person_item_offset)

        private val itemPadding
            get() = dimen(R.dimen.team_profile_page_person_item_padding)

        fun addPeople(members: List<Member>?) {
            // asReversed pairs with the reversed layout manager to keep on-screen order; a null
            // list becomes empty.
            data = members?.asReversed() ?: emptyList()
            // Adjust overrideTouchEvents depending on the number of members
            if (recyclerView.overrideTouchEvents)
                // The flag can only be lowered here: a team that fits within maxItems starts
                // expanded, and once it is false it stays false.
                recyclerView.overrideTouchEvents = data.size > maxItems
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleViewHolder {
            // inflate item layout
            val v = inflater.inflate(R.layout.list_item_person_avatar, parent, false)
            return PeopleViewHolder(v).apply {
                // Avatars also unlock the strip, since their clicks would not reach the recycler
                // view's listener.
                itemView.setOnClickListener { unlockRecyclerView() }
            }
        }

        override fun onBindViewHolder(holder: PeopleViewHolder, position: Int) {
            // The cast requires the root view of list_item_person_avatar to be a CircleImageView.
            val view = holder.itemView as CircleImageView
            if (!recyclerView.overrideTouchEvents) {
                // Show on page first load and when the user has clicked on the recycler view
                view.visibility = View.VISIBLE
                loadPersonPicture(data[position], view)

            } else {
                // index undoes the reversal, so it is the member's position in the original list,
                // where 0 is the first member.
                val index = itemCount - 1 - position
                // Each avatar is shifted further left the later it comes; with a combined offset
                // and padding of 64 px, index 0 moves -64 px and index 2 moves -192 px, stacking
                // them over each other.
                view.translationX = -(itemOffset + itemPadding).times(index + 1f)
                when {
                    index in 0 until maxItems -> {
                        view.visibility = View.VISIBLE
                        loadPersonPicture(data[position], view)
                    }
                    // The slot right after the last shown picture becomes the overflow bubble;
                    // with 10 members and maxItems 6, indices 0–5 show photos, index 6 shows "+4",
                    // and indices 7–9 are hidden.
                    index == maxItems ->
                        view.apply {
                            visibility = View.VISIBLE
                            setImageBitmap(generateBitmapFromText(teamId, "+${data.size - maxItems}"))
                        }
                    else -> view.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Users on the default photo get a generated initial bubble keyed by their user id;
         * everyone else gets their image URL loaded.
         */
        private fun loadPersonPicture(person: Member, imageView: ImageView) {
            if (User.isUsingDefaultPhoto(person.imageUrl)) {
                val initial = User.getInitial(person.name, person.surname, person.email)
                imageView.setImageBitmap(generateBitmapFromText(person.userId, initial))
            } else {
                AppUtil.loadImage(this@TeamProfileActivity, imageView, person.imageUrl, 0, null)
            }
        }
    }

    class PeopleViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /** Slides the collapsed items back into place when the list is expanded */
    inner class RecyclerViewAnimator : DefaultItemAnimator() {

        /**
         * With the same holder reused, the animation starts from the collapsed translation that
         * onBindViewHolder set and ends at zero.
         */
        override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
            val adapter = this@TeamProfileActivity.recyclerView.adapter as RecyclerAdapter
            val index = adapter.itemCount - 1 - newHolder.adapterPosition
            newHolder.itemView.animate().apply {
                translationX(0f)
                // Later positions run longer and, inside the visible range, start later; adapter
                // position 3 takes 350 ms after a 90 ms delay, while items past maxItems start at
                // once.
                duration = 200 + (newHolder.adapterPosition * 50).toLong()
                // Add a start delay to items within the maxItems range, but not for any beyond that
                startDelay = if (index > adapter.maxItems) 0 else (30 * newHolder.adapterPosition).toLong()
                interpolator = FastOutSlowInInterpolator()
                // Reset "New" properties of recyclerView when all animations are finished
                withEndAction {
                    dispatchChangeFinished(newHolder, false)
                    // The last adapter position is the first member, with index 0, and it has the
                    // longest delay and duration, so the final reset runs after the other slides.
                    if (newHolder.adapterPosition == adapter.itemCount - 1) {
                        // Reset translation of recycler view
                        recyclerView.translationX = 0f
                        // Toggle overrideTouchEvents if the item position is the last one
                        recyclerView.overrideTouchEvents = false
                    }
                }
            }
            // Returning false tells the item animator that no pending animation needs
            // runPendingAnimations, because the view animation has already started.
            return false
        }

        /**
         * Reusing the updated holder makes oldHolder and newHolder the same view, so the slide
         * animates the visible avatar itself.
         */
        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true
    }

    class ItemDecorator(private val padding: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item gets the same left gap, and maxItems adds this padding to each bubble's
            // width to match.
            outRect.apply { left = padding }
        }
    }

    companion object {
        /** Launch this activity with Team ID */
        @JvmStatic
        fun getStartingIntent(context: Context, teamId: Int) =
                Intent(context, TeamProfileActivity::class.java)
                        .putExtra(EXTRA_TEAM_ID, teamId)
    }
}

/**
 * The key is shared by getStartingIntent and onCreate, so both read and write the same extra.
 */
private const val EXTRA_TEAM_ID = "team_id"
