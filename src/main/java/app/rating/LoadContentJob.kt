/*
 * Fetches the content item identified by the view model's id, name and content type through
 * getContentItemUseCase, and stores it in contentItem on success.
 */
package app.rating

import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UseCaseResult
import app.usecase.RequestWrapper
import app.rating.CreateRatingViewModel

class LoadContentJob(private val viewModel: CreateRatingViewModel) {
    suspend fun run() {
        // Throws IllegalArgumentException before any request is made when the content type has no
        // API type.
        val wrapper = RequestWrapper(
            viewModel.contentType.apiContentType
                ?: throw IllegalArgumentException("Required value was null."),
            EntityId(viewModel.contentItemId),
            viewModel.contentItemName,
            false
        )
        val result = viewModel.getContentItemUseCase.execute(wrapper)
        // Any non-success result leaves the previous contentItem value in place.
        if (result is UseCaseResult.Success<*>) {
            viewModel.contentItem.value = result.data as ContentItem?
        }
    }
}
