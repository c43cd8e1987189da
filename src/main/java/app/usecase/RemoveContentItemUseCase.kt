/*
 * Removes a content item by id through the repository. Any failure is converted to an error
 * result, reported to Bugsnag unless it maps to the no-internet error, and then returned. Success
 * returns Unit.
 */
package app.usecase

import app.data.content.ContentRepository
import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Use case to remove a content item.
 */
class RemoveContentItemUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<String, Unit>() {
    override suspend fun execute(id: String): UseCaseResult<Unit> {
        try {
            contentRepository.removeContentItem(id)
        }
        catch (e: Throwable) {
            val uce = toUseCaseError(e)
            // connectivity errors are not reported
            if (uce !is UseCaseResult.Error.NoInternetConnectivityError) {
                Bugsnag.notify(e)
            }

            return uce
        }

        return UseCaseResult.Success(Unit)
    }
}
