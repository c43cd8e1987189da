/*
 * Coroutine body that fetches the ebook for the view model's entityId and current welrezoId. On
 * success it installs the item, loads additional data, marks it bookmarked and requests two
 * recommendation rows. An error result goes to handleError, and any other result is ignored.
 */
package contentdetail

import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import kotlinx.coroutines.CoroutineScope
import app.usecase.RequestWrapper as GetContentItemParams

class LoadSimilarContentCoroutine(private val viewModel: ContentDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The request asks for the ebooks type, the view model's entityId, the current welrezoId
        // and a false flag.
        when (val result: UseCaseResult<*> = viewModel.getContentItemUseCase.execute(
            GetContentItemParams(
                ContentAPI.ContentItemType.ebooks,
                viewModel.entityId,
                viewModel.contentState.welrezoId, false
            )
        )
        ) {
            is UseCaseResult.Success -> {
                // Loading is switched off and the item is set before the follow-up loads are
                // started.
                viewModel.isLoading.value = false
                viewModel.setContentItem(result.data as ContentItem)
                viewModel.loadAdditionalData()
                viewModel.isBookmarkedState.value = true
                // Both rows use the same fetched id and differ only in scenario: SimilarTitles
                // here, YouMightAlsoLike next.
                viewModel.loadSimilarTitles(
                    contentId = (result.data as ContentItem).id,
                    scenario = WelrezoScenario.SimilarTitles
                )
                viewModel.loadSimilarTitles(
                    contentId = (result.data as ContentItem).id,
                    scenario = WelrezoScenario.YouMightAlsoLike
                )
                // The pending flag is cleared only on success; the error branch leaves it
                // unchanged.
                viewModel.isDownloadPending.set(false)
                // onModelUpdate runs last, after every other success step.
                viewModel.onModelUpdate(result.data as ContentItem)
            }

            is UseCaseResult.Error -> {
                // Error results are passed on whole to the view model's handler.
                viewModel.handleError(result)
            }

            else -> Unit
        }
    }

}
