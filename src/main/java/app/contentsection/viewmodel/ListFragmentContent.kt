/*
 * Draws the list screen in Compose by type: type 0 watches the view model's offline flag and shows
 * either the fragment's own content or a ListContent bound to view-model callbacks, and any other
 * type shows a type-0 instance inside a ThemedCard.
 */
package app.contentsection.viewmodel

import app.ui.fragment.ComposeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.listFragment.ListFragment

class ListFragmentContent(
    val fragment: ListFragment,
    val type: Int
) {
    @Composable
    fun render() {
        when (this.type) {
            0 -> {
                val listViewModel = fragment.getListViewModel()
                val enableStickyHeader = listViewModel.noInternetPublic
                // remember is keyed on the LiveData object, so the flow is rebuilt only when that
                // object changes, and the current value seeds the state until the flow emits.
                val isComposableRendered by remember(enableStickyHeader) { enableStickyHeader.asFlow() }
                    .collectAsState(enableStickyHeader.value)

                // Comparing with true treats a null flag like false, so ListContent stays shown
                // until the flag is actually set.
                if (isComposableRendered == true) {
                    fragment.ComposeContent(false)
                } else {
                    // onDownloadAction hands its arguments to the view model in reversed order,
                    // and onReload marks loading and clears welrezoId before resetting pagination.
                    ListContent(
                        items = listViewModel.contentList,
                        isSubscribed = listViewModel.isSubscribed(),
                        onRetry = { listViewModel.onRefresh() },
                        onLeaveRating = { listViewModel.onLeaveRating(it) },
                        onContextualAction = { item, action ->
                            listViewModel.onContextualAction(
                                item,
                                action
                            )
                        },
                        onDownloadAction = { item, action ->
                            listViewModel.onDownloadAction(
                                action,
                                item
                            )
                        },
                        onLoadMore = { listViewModel.paginationState.loadNextPage() },
                        onReload = {
                            listViewModel.isLoading = true
                            listViewModel.welrezoId = null
                            listViewModel.paginationState.reset()
                        },
                        onItemClick = { DispatchLambda(1, listViewModel).invoke(it) }
                    )
                }
            }
            else -> {
                ThemedCard {
                    // A fresh type-0 instance for the same fragment supplies the content, so the
                    // card only adds a frame around it.
                    ListFragmentContent(fragment, 0).render()
                }
            }
        }
    }
}
