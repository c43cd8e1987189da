/*
 * Runs as a suspend function in a coroutine to fetch content items from the section view model's
 * use case. It builds the request from the view model's id and scenario plus the requested count.
 */
package app.contentsection.viewmodel

import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.data.models.WelrezoScenarioRequest

import kotlinx.coroutines.CoroutineScope

class WelrezoScenarioCoroutine(
    @JvmField val viewModel: SectionViewModel,
    @JvmField val count: Int
) : suspend (CoroutineScope) -> UseCaseResult<ContentItemList> {
    override suspend fun invoke(scope: CoroutineScope): UseCaseResult<ContentItemList> {
        val welrezoId = viewModel.welrezoId
        // A null params gives a null scenario rather than failing.
        val welrezoScenario = viewModel.params?.welrezoScenario
        val request = WelrezoScenarioRequest(count, welrezoScenario, welrezoId)
        val getWelrezoItemsUseCase = viewModel.getWelrezoItemsUseCase
        return getWelrezoItemsUseCase.execute(request)
    }
}
