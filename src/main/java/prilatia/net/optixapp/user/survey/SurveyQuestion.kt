package prilatia.net.optixapp.user.survey

import com.google.gson.annotations.Expose

/**
 * A survey question (the NPS question: a 0-10 score, then an optional comment).
 */
class SurveyQuestion(
    @Expose
    val questionId: Int,

    @Expose
    val question: String? = null,

    @Expose
    val commentQuestion: String? = null
)
