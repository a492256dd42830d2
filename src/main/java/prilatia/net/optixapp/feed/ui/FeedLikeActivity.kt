/*
 * Lists the members who liked a post, loading them again each time the screen comes to the
 * foreground. onCreate injects the repository, inflates the layout and attaches the inner adapter
 * to a vertical RecyclerView. onResume shows the loading screen and subscribes to the likes for
 * the post id taken from the launch intent. onPause clears that subscription. The adapter has no
 * data of its own: it reads the activity's people list, which the success callback replaces in
 * full before it calls notifyDataSetChanged.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.Person
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * The members who liked a post. Started with the post id.
 */
class FeedLikeActivity : GenericActivity() {

    /**
     * Set by the injection call in onCreate; being lateinit, reading it before that throws.
     */
    @Inject lateinit var feedRepository: FeedRepository

    private val disposable = CompositeDisposable()
    private val people = ArrayList<Person>()
    private val adapter = PeopleAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before onResume, which is the first place feedRepository is read.
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_feed_likes)
        setupDefaultToolbar(R.string.feed_likes_title)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        showLoadingScreen()
        // When the launch intent has no post id the default -1 is passed to getLikes unchanged;
        // start always puts one in.
        disposable.add(feedRepository.getLikes(intent.getIntExtra(EXTRA_POST_ID, -1))
            .subscribe({ likes ->
                hideLoadingScreen(true)
                // Clearing before addAll makes the list match the latest response. Appending
                // instead would show everyone twice after a second resume.
                people.clear()
                people.addAll(likes)
                // A full refresh, because the whole list may have changed.
                adapter.notifyDataSetChanged()
            }, { error ->
                hideLoadingScreen(true)
                showErrorMessage(error, getString(R.string.feed_load_error))
            }))
    }

    override fun onPause() {
        super.onPause()
        // Paired with the subscription added in onResume, so each pause and resume cycle starts a
        // fresh request.
        RxUtils.clear(disposable)
    }

    /**
     * Declared inner so it can read the activity's people list, which the load callback keeps
     * current.
     */
    private inner class PeopleAdapter : RecyclerView.Adapter<PersonViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PersonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false))

        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            val person = people[position]
            holder.titleTextView.text = person.fullName()
            // Only the name row is used for a like; the subtitle row of the shared item layout
            // stays hidden.
            holder.subtitleTextView.visibility = View.GONE
            // images is nullable, so the circle URL can arrive as null; sd_avatar_blue is the
            // drawable passed alongside it.
            AppUtil.loadImage(this@FeedLikeActivity, holder.avatarImageView, person.images?.circle,
                R.drawable.sd_avatar_blue, null)
        }

        override fun getItemCount(): Int = people.size
    }

    /**
     * Looks up the three views once per holder, so binding a recycled row does no further
     * findViewById calls.
     */
    private class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: CircleImageView = itemView.findViewById(R.id.avatarImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    companion object {
        private const val EXTRA_POST_ID = "extra:post_id"

        /**
         * JvmStatic lets Java callers write FeedLikeActivity.start(...) without going through the
         * Companion object.
         */
        @JvmStatic
        fun start(context: Context, postId: Int) {
            context.startActivity(Intent(context, FeedLikeActivity::class.java).putExtra(EXTRA_POST_ID, postId))
        }
    }
}
