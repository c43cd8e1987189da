/*
 * Suspend callback passed to resumeConsumption; it hands the current item to isStarting with
 * ConsumptionStartedLambda as the follow-up.
 */
package contentdetail

import com.quadevo.voxa.data.models.ContentItem

class StartConsumptionCoroutine(private val viewModel: ContentDetailViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val commentItem: ContentItem = viewModel.contentState
        viewModel.isStarting(
            item =  commentItem,
            callback = ConsumptionStartedLambda(viewModel)
        )
    }
}
