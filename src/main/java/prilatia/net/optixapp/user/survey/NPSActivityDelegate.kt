/*
 * Kept by its activity: askSurveyQuestion fetches the question from UserRepository and shows the
 * score list, a picked score opens the comment dialog, and each button or cancel ends in
 * answerSurveyQuestion. The fetch and each answer share one CompositeDisposable, which release
 * clears.
 */
package prilatia.net.optixapp.user.survey

import android.app.Activity
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.user.UserRepository

/**
 * Asks the NPS survey question on the screen it belongs to, when the server has one for the user:
 * a 0-10 score, then an optional comment. Dismissing the question declines it.
 */
class NPSActivityDelegate(private val activity: Activity) {

    @Inject
    lateinit var userRepository: UserRepository

    private val disposable = CompositeDisposable()

    init {
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    fun askSurveyQuestion() {
        // A failed fetch is ignored, so the user sees nothing.
        disposable.add(userRepository.obtainSurveyQuestion()
                .subscribe({ question -> showQuestion(question) }, { }))
    }

    fun release() {
        disposable.clear()
    }

    /**
     * Tapping Not now or cancelling declines, sending an empty score and comment with declined
     * set.
     */
    private fun showQuestion(question: SurveyQuestion) {
        // A dialog on a finishing activity can fail for lack of a window, so the question is
        // dropped.
        if (activity.isFinishing) {
            return
        }
        // Eleven labels, 0 to 10; which is the tapped position, so row 7 gives the score "7".
        val scores = Array<CharSequence>(11) { it.toString() }
        AlertDialog.Builder(activity)
                .setTitle(question.question ?: activity.getString(R.string.npsSurvey_question))
                .setItems(scores) { _, which -> askComment(question, scores[which].toString()) }
                .setNegativeButton(R.string.npsSurvey_not_now) { _, _ -> answer(question, "", "", true) }
                .setOnCancelListener { answer(question, "", "", true) }
                .show()
    }

    private fun askComment(question: SurveyQuestion, score: String) {
        val commentEditText = EditText(activity)
        // Not cancellable, so after a score is picked the user leaves only by Send, with the typed
        // comment, or Skip, with an empty one; both send the score.
        AlertDialog.Builder(activity)
                .setTitle(question.commentQuestion ?: activity.getString(R.string.npsSurvey_comment))
                .setView(commentEditText)
                .setPositiveButton(R.string.npsSurvey_send) { _, _ -> answer(question, score, commentEditText.text.toString(), false) }
                .setNegativeButton(R.string.npsSurvey_skip) { _, _ -> answer(question, score, "", false) }
                .setCancelable(false)
                .show()
    }

    private fun answer(question: SurveyQuestion, score: String, comment: String, declined: Boolean) {
        // A failed answer is ignored silently; clearing the disposable first cancels it.
        disposable.add(userRepository.answerSurveyQuestion(question, score, comment, declined)
                .subscribe({ }, { }))
    }
}
