/*
 * Loads one page of library items for a list view model and applies the result to its state. The
 * request takes the content type, the selected sort option, the page number, a page size of 20 and
 * the request type. On success it picks an empty or list state if none exists, passes the items to
 * the content source and reports their count to the page loader. Errors either end refreshing with
 * an empty state or go to handleError. If the scope is cancelled during the request, the function
 * returns early, leaves all state untouched and skips pageLoader.complete.
 */
package app.library.ui

import app.compose.player.ContentItemListState
import app.compose.player.EmptyContentSource
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.LibraryItemsRequest
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.loadLibraryItems(baseViewModel: LibraryListViewModel, page: Int) {
        val request = LibraryItemsRequest(
            baseViewModel.contentType,
            baseViewModel.selectedSortOption.value,
            page,
            20,
            baseViewModel.requestType
        )
        val result = baseViewModel.libraryItemsUseCase.execute(request)
        when (result) {
            is UseCaseResult.Success -> {
                if (!isActive) {
                    return
                }

                baseViewModel.isRefreshing.value = false

                // A state is chosen only while no list state exists, and later pages reuse it. For
                // example, an empty first page shows EmptyContentSource, while a first page of 20
                // items creates the list state.
                if (baseViewModel.contentSource !is ContentItemListState) {
                    if ((result.data as List<*>).isEmpty()) {
                        baseViewModel.uiState.value = EmptyContentSource.INSTANCE
                    } else {
                        baseViewModel.uiState.value = ContentItemListState(
                            baseViewModel.listScope(), baseViewModel.downloadStatePresenter, null
                        )
                    }
                }
                baseViewModel.contentSource?.fetchItems(result.data as List<ContentItem>, false, false)
                // The loader receives the raw count, for example 20 for a full page or fewer for a
                // short one.
                baseViewModel.pageLoader.onItemsLoaded((result.data as List<*>).size)
            }
            is UseCaseResult.Error -> {
                if (!isActive) {
                    return
                }
                // Downloaded lists show the empty state on any error.
                if (baseViewModel.requestType == LibraryItemsRequest.Type.DOWNLOADED) {
                    baseViewModel.isRefreshing.value = false
                    baseViewModel.uiState.value = EmptyContentSource.INSTANCE
                } else {
                    // An API error with code unauthorized counts as an empty library. Other errors
                    // go to handleError, which is told whether a list is already shown.
                    if ((result as? UseCaseResult.Error.ApiError)?.error?.code == "unauthorized") {
                        baseViewModel.isRefreshing.value = false
                        baseViewModel.uiState.value = EmptyContentSource.INSTANCE
                    } else {
                        baseViewModel.handleError(result, baseViewModel.contentSource is ContentItemListState)
                    }
                }
            }
        }
        baseViewModel.pageLoader.complete()
    }
