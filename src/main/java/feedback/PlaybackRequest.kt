package feedback

import com.quadevo.voxa.shared.utils.feedback.FeedbackEmailType

/**
 * A feedback e-mail to send: its type, which picks the subject insert and the diagnostics, and an
 * optional extra text that goes into the body.
 */
data class PlaybackRequest(
    val type: FeedbackEmailType,
    val extra: String? = null,
)
