/*
 * Shows one post and its comments, and lets the user add a comment. The post id comes from the
 * starting intent. onResume starts two independent loads, the post for the header and the comment
 * list, and onPause clears them, so each return to the screen reloads both. A sent comment is
 * appended to the shared comments list that CommentsAdapter reads.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * One post with its comments and a field to add a comment. Started with the post id.
 */
class FeedDetailActivity : GenericActivity() {

    @Inject lateinit var feedRepository: FeedRepository

    private val disposable = CompositeDisposable()
    /**
     * Backs CommentsAdapter; every change here is followed by a notify call so the list stays in
     * step.
     */
    private val comments = ArrayList<FeedComment>()
    private var postId = -1
    private lateinit var adapter: CommentsAdapter
    private lateinit var commentEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_feed_detail)
        setupDefaultToolbar(R.string.feed_post_title)
        // -1 when the intent carries no post id.
        postId = intent.getIntExtra(EXTRA_POST_ID, -1)

        adapter = CommentsAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        commentEditText = findViewById(R.id.commentEditText)
        // Without the comment feature the whole input area is hidden.
        if (!Features.with(this).hasFeature("feature.comment_to_post")) {
            findViewById<View>(R.id.commentLayout).visibility = View.GONE
        }
        findViewById<View>(R.id.sendButton).setOnClickListener { sendComment() }
        // Opens the list of people who liked this post, by id.
        findViewById<View>(R.id.likeCountButton).setOnClickListener { FeedLikeActivity.start(this, postId) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate refreshes the post and comments each time the
        // screen comes back.
        loadPost()
    }

    override fun onPause() {
        super.onPause()
        RxUtils.clear(disposable)
    }

    private fun loadPost() {
        showLoadingScreen()
        // A loaded item that is not a MessageFeedItem hides the loading screen but leaves the
        // header unfilled.
        disposable.add(feedRepository.getPost(postId)
            .subscribe({ post ->
                hideLoadingScreen(true)
                (post as? MessageFeedItem)?.let { showPost(it) }
            }, { error ->
                hideLoadingScreen(true)
                showErrorMessage(error, getString(R.string.feed_load_error))
            }))
        // Runs alongside the post request; it does not wait for the post, and its failure does not
        // touch the loading screen.
        disposable.add(feedRepository.getComments(postId)
            .subscribe({ loaded ->
                comments.clear()
                comments.addAll(loaded)
                adapter.notifyDataSetChanged()
            }, { error -> showErrorMessage(error, getString(R.string.feed_load_error)) }))
    }

    private fun showPost(post: MessageFeedItem) {
        findViewById<TextView>(R.id.authorNameTextView).text = post.author.fullName()
        findViewById<TextView>(R.id.timeTextView).text = AppUtil.getTimeDifference(this, post.created)
        findViewById<TextView>(R.id.messageTextView).text = post.message
        findViewById<TextView>(R.id.likeCountButton).text = getString(R.string.feed_like_count, post.likeCount)
        AppUtil.loadImage(this, findViewById(R.id.authorImageView), post.author.images?.circle,
            R.drawable.sd_avatar_blue, null)
    }

    private fun sendComment() {
        val message = commentEditText.text.toString()
        // Blank text is not sent.
        if (message.isBlank()) return
        disposable.add(feedRepository.addComment(postId, message)
            .subscribe({ comment ->
                commentEditText.setText("")
                comments.add(comment)
                // The new comment is last, so with 3 comments before, it lands at index 3 and only
                // that row is inserted.
                adapter.notifyItemInserted(comments.size - 1)
            }, { error -> showErrorMessage(error, getString(R.string.feed_comment_error)) }))
    }

    /**
     * An inner class so it can read the activity's comments list directly.
     */
    private inner class CommentsAdapter : RecyclerView.Adapter<CommentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false))

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val comment = comments[position]
            // A comment with no user gets an empty title.
            holder.titleTextView.text = comment.user?.fullName().orEmpty()
            holder.subtitleTextView.text = comment.message
            AppUtil.loadImage(this@FeedDetailActivity, holder.avatarImageView, comment.avatarImageUrl(),
                R.drawable.sd_avatar_blue, null)
        }

        override fun getItemCount(): Int = comments.size
    }

    private class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: CircleImageView = itemView.findViewById(R.id.avatarImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    companion object {
        const val EXTRA_POST_ID = "extra:post_id"

        @JvmStatic
        fun getStartingIntent(context: Context, postId: Int): Intent =
            Intent(context, FeedDetailActivity::class.java).putExtra(EXTRA_POST_ID, postId)

        @JvmStatic
        fun start(context: Context, postId: Int) {
            context.startActivity(getStartingIntent(context, postId))
        }
    }
}
