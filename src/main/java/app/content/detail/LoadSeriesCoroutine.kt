/*
 * Loads a series page. The content section loads first, and then the serial item is requested by
 * content id and welrezoId. On success, the loading flags are cleared, the item is bound, two
 * recommendation scenarios are requested, and onContentLoaded runs last. An error result goes to
 * handleError.
 */
package app.content.detail

import app.usecase.RequestWrapper
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario

suspend fun ContentDetailViewModel.loadSeries() {
    loadContentSection()
    getContentItemUseCase.execute(
        RequestWrapper(ContentAPI.ContentItemType.serials, getContentId(), getContentParams().welrezoId, false)
    )
        .let { result ->
            when {
                result is UseCaseResult.Success -> {
                    isLoading.value = false
                    val item = result.data as ContentItem
                    bindContentItem(item)
                    loadRecommendations(item.id, WelrezoScenario.SimilarTitles)
                    loadRecommendations((result.data as ContentItem).id, WelrezoScenario.YouMightAlsoLike)
                    loadInProgress.set(false)
                    onContentLoaded(result.data as ContentItem)
                }

                // A result that is neither Success nor Error falls through without changing any
                // state.
                result is UseCaseResult.Error -> handleError(result)
            }
        }
}
