/*
 * Sends a Welrezo scenario request through the content repository, cast to ContentRepositoryImpl,
 * and returns the resulting content item list as success or any thrown failure as an error result.
 */
package app.usecase

import app.data.content.ContentRepository
import app.data.content.ContentRepositoryImpl
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.WelrezoScenarioRequest
import com.quadevo.voxa.data.models.UseCaseResult

class SendWelrezoScenarioUseCase(
    private val contentRepository: ContentRepository
) : SuspendUseCase<WelrezoScenarioRequest, UseCaseResult<ContentItemList>>() {
    override suspend fun execute(request: WelrezoScenarioRequest): UseCaseResult<ContentItemList> {
        return try {
            UseCaseResult.Success((contentRepository as ContentRepositoryImpl).fetchWelrezoScenario(request))
        } catch (e: Throwable) {
            e.toUseCaseError()
        }
    }
}
