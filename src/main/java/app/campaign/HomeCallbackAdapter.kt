package app.campaign

import androidx.lifecycle.lifecycleScope
import app.main.events.RefreshProfileEvent
import app.ui.fragment.BaseFragment
import app.ui.fragment.FeedbackEmailTask
import com.quadevo.voxa.shared.utils.feedback.FeedbackManager
import feedback.PlaybackRequest
import kotlinx.coroutines.launch

/**
 * One class stands in for five no-argument callbacks. The kind fixes the type owner must have, so
 * a mismatched pair throws ClassCastException on invoke.
 */
class HomeCallbackAdapter(private val kind: Int, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // onNextPageRequest
            0 -> {
                val receiver = owner as HomeViewModel
                receiver.pager.loadNextPage()
            }
            // onReloadRequest
            1 -> {
                val receiver = owner as HomeViewModel
                val queryFilter = receiver.category.queryFilter
                val cache = receiver.categoryCache
                // The cached list for the current filter is emptied before refresh so the reload
                // doesn't reuse old items. With no filter, nothing is cleared.
                if (queryFilter != null) {
                    cache.items.put(queryFilter, emptyList())
                }
                receiver.pager.refresh()
            }
            // onReviewBannerChanged
            2 -> {
                val receiver = owner as HomeFragment2
                receiver.viewModel.updateReviewBanner()
            }
            // onSendFeedback
            3 -> {
                val receiver = owner as HomeFragment2
                val request = PlaybackRequest(FeedbackManager.FeedbackEmailType.FEEDBACK)
                receiver.lifecycleScope.launch(block = FeedbackEmailTask(receiver, request, null))
            }
            // onLaunchReviewFlow
            else -> {
                val receiver: BaseFragment = owner as HomeFragment2
                val viewModel = receiver.mainViewModel
                val event = RefreshProfileEvent
                viewModel.events.value = event
            }
        }
    }
}
