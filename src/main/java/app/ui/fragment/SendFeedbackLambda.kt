/*
 * A suspend function object that sends a feedback email with the fragment's context and the
 * playback request, then reports a FeedbackSnapshot to Bugsnag. requireContext throws if the
 * fragment is detached; the scope argument is unused.
 */
package app.ui.fragment

import app.ui2.SwitchLambda
import com.quadevo.voxa.shared.utils.feedback.FeedbackSnapshot
import feedback.FeedbackEmailSender
import feedback.PlaybackRequest
import kotlinx.coroutines.CoroutineScope

class SendFeedbackLambda(private val fragment: BaseFragment, private val request: PlaybackRequest) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.feedbackEmailSender.value as FeedbackEmailSender).sendFeedbackEmail(
            fragment.requireContext(),
            SwitchLambda(22, fragment),
            null,
            request
        )
        com.bugsnag.android.Bugsnag.notify(FeedbackSnapshot())
    }
}
