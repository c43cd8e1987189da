/*
 * Requests an ebook license for a content item through the content repository's API, passing the
 * request's three fields in order. It wraps the reply body, untyped, in a UseCaseResult; execute
 * forwards to run.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.UseCaseResult

class FetchContentUseCase2(
    private val contentRepository: ContentRepository
) : SuspendUseCase<GetEbookLicenseRequest, UseCaseResult<Any?>>() {

    override suspend fun execute(input: GetEbookLicenseRequest): UseCaseResult<Any?> {
        return run(input)
    }

    suspend fun run(input: GetEbookLicenseRequest): UseCaseResult<Any?> = try {
        // Success carries whatever body() yields, so it may hold null.
        UseCaseResult.Success(
            (contentRepository as ContentRepositoryImpl).api.getEbookLicense(
                input.contentItemId,
                input.requestNewLicense,
                input.welrezoId
            ).body()
        )
    } catch (e: Throwable) {
        toUseCaseError(e)
    }
}
