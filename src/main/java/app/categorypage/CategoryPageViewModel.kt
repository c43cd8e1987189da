/*
 * View model for the category page that loads content sections page by page. It registers itself
 * as the PagingController's listener, and the controller calls back loadPage. When no category
 * page id is known yet, it first fetches the category by slug, stores it, and then loads sections
 * for its page. Each successful page is appended to sectionsState. Errors go to handleError, and
 * finishLoading is called on every success and error path. The click handlers share this instance
 * and post navigation through navigationEvents or events.
 */
package app.categorypage

import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.player.LibraryState
import app.paging.CouponsViewModelContract
import app.paging.PagingController
import app.ui.fragment.BaseViewModel
import app.ui.fragment.LoadingState
import app.usecase.GetContentByIdUseCase
import app.usecase.GetContentSectionsUseCase
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentImageHeights
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionsRequest
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.UseCaseResult
import events.EventChannel
import kotlinx.coroutines.launch

class CategoryPageViewModel(
    category: Category?,
    val categorySlug: String?,
    val getCategoryUseCase: GetContentByIdUseCase,
    val getSectionsUseCase: GetContentSectionsUseCase,
) : BaseViewModel(), CouponsViewModelContract {
    val navigationEvents = EventChannel<NavDirections>()
    /**
     * Same channel instance as navigationEvents, exposed under a second name.
     */
    val navigationEventsView = navigationEvents
    val categoryLiveData = MutableLiveData(category)
    val categoryState: LiveData<Category?> = categoryLiveData
    val sectionsState = LibraryState()
    val pagingController = PagingController()
    /**
     * A refresh starts the first page only when no sections are held and no load is running. Once
     * items exist, refresh does nothing.
     */
    override fun onRefresh() {
        if(sectionsState.items() == null) {
            if (!pagingController.isLoading()) {
                pagingController.loadFirstPage()
            }
        }
    }

    override val items: List<*>?
        get() = sectionsState.items()


    /**
     * Setting items to null lets the next onRefresh load the first page again.
     */
    override fun clearItems() {
        sectionsState.itemsState.value = null
    }

    override fun setLoading(isLoading: Boolean) {
        events.post(LoadingState(isLoading))
    }

    /**
     * Passed to generateMostClosestImageKey on every sections request; it stays null unless set
     * from outside.
     */
    var imageHeight: Int? = null


    init {
        // pagingController is initialised above this block, so the listener can be registered
        // here.
        pagingController.setListener(this)
    }
    val itemClickHandler = CategoryEventHandler(this)
    val categoryClickHandler = CategoryPageEventHandler(this)
    val sectionClickHandler = SectionClickHandler(this)
    val contentClickHandler = ContentClickHandler(this)


    override fun loadPage(pageOffset: Int) {
        val existingCategory = categoryState.value?.page
        // This check throws synchronously, before any coroutine starts.
        if (existingCategory == null && categorySlug == null) {
            throw IllegalArgumentException("Attempted to use ${this::class.java.simpleName} without an valid category page or category slug")
        }
        viewModelScope.launch {
            if (existingCategory == null) {
                // The cast cannot fail here because the check above guarantees a slug whenever the
                // page is null. The loaded category is stored, so later pages skip the slug lookup
                // and use its page directly.
                loadCategory(this@CategoryPageViewModel, categorySlug as String) { category: Category ->
                    categoryLiveData.value = category
                    loadSections(this@CategoryPageViewModel, category.page, pageOffset)
                }
            } else {
                loadSections(this@CategoryPageViewModel, existingCategory, pageOffset)
            }
        }
    }

    companion object {
        private suspend fun loadCategory(
            viewModel: CategoryPageViewModel,
            categorySlug: String,
            onLoaded: suspend (category: Category) -> Unit
        ) {
            val response = viewModel.getCategoryUseCase.execute(EntityId(categorySlug, true))
            if (response is UseCaseResult.Success) {
                onLoaded(response.data as Category)
            } else if (response is UseCaseResult.Error) {
                // The second argument is true only when both a category and section items are
                // already held.
                viewModel.handleError(
                    response,
                    viewModel.categoryLiveData.value != null && viewModel.sectionsState.items() != null
                )
                // Only the error path ends loading here; on success, loadSections ends it.
                viewModel.pagingController.finishLoading()
            }
        }

        private suspend fun loadSections(
            viewModel: CategoryPageViewModel,
            categoryid: String?,
            pageOffset: Int,
        ) {
            // Sections are filtered by the category's page value and requested ten per page at the
            // given offset.
            val response = viewModel.getSectionsUseCase.getContentSections(
                ContentSectionsRequest(
                    categoryFilter = categoryid,
                    imageKeys = ContentImageHeights.generateMostClosestImageKey(viewModel.imageHeight),
                    page = pageOffset,
                    perPage = 10
                )
            )
            if (response is UseCaseResult.Success) {
                // A success clears the no-internet flag, which switches the screen back to the
                // section list.
                viewModel.noInternetPublic.value = false

                // The first page is stored as returned; later pages are appended to the existing
                // items.
                viewModel.sectionsState.itemsState.value =
                    viewModel.sectionsState.items()?.let {
                        it + response.data
                    } ?: response.data
                // The controller is told how many sections this page returned, for example 10 for
                // a full page.
                viewModel.pagingController.onPageLoaded(response.data.size)
            } else if (response is UseCaseResult.Error) {
                viewModel.handleError(
                    response,
                    viewModel.categoryLiveData.value != null && viewModel.sectionsState.items() != null
                )
            }
            // This runs after both the success and the error branch.
            viewModel.pagingController.finishLoading()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches this view model from the paging controller when the view model is cleared.
        pagingController.setListener(null)
    }
}
