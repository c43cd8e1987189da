/*
 * Specialises SectionViewModel so that its pages come from SimilarTitlesUseCase rather than from
 * the section use cases handed to the base class. The base gets a CONTENT_SECTION params object
 * keyed by the content item's id and an undefined deep link. loadPage carries welrezoId from one
 * page's response into the next page's request, so all pages after the first ask for the same
 * recommendation list.
 */
package similartitles

import androidx.lifecycle.viewModelScope
import app.cache.WelrezoMemoryCache
import app.content.ui.DownloadStatePresenter
import app.contentsection.viewmodel.ListDeepLinkItem
import app.contentsection.viewmodel.SectionViewModel
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetContentSectionUseCase
import app.usecase.SendWelrezoScenarioUseCase
import app.usecase.SimilarTitlesUseCase
import com.quadevo.voxa.core.listFragment.ListDeepLinkTypePath
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.SimilarTitlesRequest
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import kotlinx.coroutines.launch

/**
 * The list of a content item's recommendations (SimilarTitlesFragment): the list screen's view
 * model whose pages come from the item's similar-titles request for the scenario, the Welrezo id
 * of the first page naming the list for the pages after it.
 */
class SimilarTitlesViewModel(
    private val contentItemId: String,
    private val scenario: WelrezoScenario,
    private val similarTitlesUseCase: SimilarTitlesUseCase,
    getContentSectionUseCase: GetContentSectionUseCase,
    getContentSectionItemsUseCase: GetContentSectionItemsUseCase,
    sendWelrezoScenarioUseCase: SendWelrezoScenarioUseCase,
    downloadStatePresenter: DownloadStatePresenter,
    welrezoMemoryCache: WelrezoMemoryCache,
) : SectionViewModel(
    ListViewModelParams(id = contentItemId, sectionType = SectionType.CONTENT_SECTION),
    ListDeepLinkItem(null, null, ListDeepLinkTypePath.undefined),
    getContentSectionUseCase,
    getContentSectionItemsUseCase,
    sendWelrezoScenarioUseCase,
    downloadStatePresenter,
    welrezoMemoryCache,
) {

    override fun loadPage(page: Int) {
        viewModelScope.launch {
            // The request carries whatever welrezoId holds, which is the base class's starting
            // value on the first load and the id from the last successful response afterwards.
            val request = SimilarTitlesRequest(contentItemId, page, scenario = scenario, welrezoId = welrezoId)
            val result = similarTitlesUseCase.execute(request)
            // Only a success updates welrezoId, so a failed page keeps the previous id for the
            // next attempt.
            if (result is UseCaseResult.Success) welrezoId = result.data.welrezoId
            handleResult(this, result)
            // isLoading is cleared after handleResult on success and on failure alike, so a failed
            // page does not leave the list stuck in its loading state.
            isLoading = false
        }
    }
}
