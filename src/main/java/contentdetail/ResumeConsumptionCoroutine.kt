/*
 * Started from onContentReady: it resumes consumption of the current item, passing a start
 * callback. Afterwards it clears isDownloadPending so a later onContentReady can load again.
 */
package contentdetail

import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope

class ResumeConsumptionCoroutine(private val viewModel: ContentDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val previewItem: ContentItem = viewModel.contentState
        viewModel.resumeConsumption(item = previewItem, callback = StartConsumptionCoroutine(viewModel))
        // Cleared only after resumeConsumption returns.
        viewModel.isDownloadPending.set(false)
    }
}
