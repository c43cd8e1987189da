/*
 * Fetches a content section's items by passing the request unchanged to the content repository.
 * The returned value is wrapped in a success result, and any throwable is turned into a use-case
 * error.
 */
package app.usecase

import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.UseCaseResult
import app.data.content.ContentRepository

class GetContentSectionItemsUseCase(
    val contentRepository: ContentRepository,
) : SuspendUseCase<ContentSectionItemsRequest, Any>() {

    /**
     * execute only delegates, so calling it or fetchSectionItems gives the same result.
     */
    override suspend fun execute(params: ContentSectionItemsRequest): UseCaseResult<Any> {
        return fetchSectionItems(params)
    }

    suspend fun fetchSectionItems(contentSectionItemsRequest: ContentSectionItemsRequest): UseCaseResult<Any> {
        return try {
            contentRepository
                .fetchSectionItems(
                    request = contentSectionItemsRequest,
                )
                .let {
                    UseCaseResult.Success(it)
                }
        } catch (t: Throwable) {
            t.toUseCaseError()
        }
    }
}
