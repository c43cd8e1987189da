/*
 * Bundles five no-argument callbacks for the home feed into one class, with the callback chosen by
 * kind at construction. Kinds 0 and 1 need a HomeViewModel owner and kinds 2 to 4 need a
 * HomeCategoryFragment owner; any other owner makes the cast throw when the callback is invoked.
 */
package app.campaign

import androidx.lifecycle.lifecycleScope
import app.main.events.RefreshProfileEvent
import app.ui.fragment.BaseFragment
import app.ui.fragment.SendFeedbackLambda
import com.quadevo.voxa.shared.utils.feedback.FeedbackEmailType
import feedback.PlaybackRequest
import kotlinx.coroutines.launch

class HomeCallbackAdapter(private val kind: Int, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // onNextPageRequest
            0 -> {
                val receiver = owner as HomeViewModel
                receiver.loadingController.loadNextPage()
            }
            // onReloadRequest
            1 -> {
                val receiver = owner as HomeViewModel
                val queryFilter = receiver.category.queryFilter
                val cache = receiver.feedMemoryCache
                // Storing an empty list drops the cached sections for this category before the
                // reset. A null queryFilter skips that step, but the loading controller is still
                // reset.
                if (queryFilter != null) {
                    cache.sections.put(queryFilter, emptyList())
                }
                receiver.loadingController.reset()
            }
            // onReviewBannerChanged
            2 -> {
                val receiver = owner as HomeCategoryFragment
                receiver.getViewModel().updateReviewPrompt()
            }
            // onSendFeedback
            3 -> {
                val receiver = owner as HomeCategoryFragment
                val request = PlaybackRequest(FeedbackEmailType.FEEDBACK)
                // lifecycleScope ties the feedback coroutine to the fragment's lifecycle, so the
                // coroutine is cancelled when the fragment is destroyed.
                receiver.lifecycleScope.launch(block = SendFeedbackLambda(receiver, request))
            }
            // onLaunchReviewFlow
            else -> {
                val receiver: BaseFragment = owner as HomeCategoryFragment
                val viewModel = receiver.mainViewModel
                val event = RefreshProfileEvent.instance
                // Only posts RefreshProfileEvent to mainViewModel's events; this kind changes
                // nothing in the feed's own view model.
                viewModel.events.value = event
            }
        }
    }
}
