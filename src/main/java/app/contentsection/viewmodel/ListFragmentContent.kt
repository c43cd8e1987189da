package app.contentsection.viewmodel

import androidx.compose.runtime.Composer
import app.ui.theme.ThemedCard
import com.quadevo.voxa.core.listFragment.ListFragment
import coroutines.context.ComposableLambdas
import reflect.TextBinder

/**
 * Type 0 draws the list itself. Any other type wraps a type-0 instance in ThemedCard.
 */
class ListFragmentContent(
    val fragment: ListFragment,
    val type: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        return render(composer, i)
    }
    fun render(composer: Composer, i: Int) {
        when (this.type) {
            0 -> {
                val listViewModel = fragment.getListViewModel()
                val enableStickyHeader = listViewModel.enableStickyHeader
                val isComposableRendered = TextBinder.J0(enableStickyHeader, composer).value

                // The state value may be null, and null is handled like false, so the list is
                // shown.
                if (isComposableRendered == true) {
                    fragment.ComposeContent(false)
                } else {
                    ComposableLambdas.ListContent(
                        items = listViewModel.getContentList(),
                        isSubscribed = listViewModel.isSubscribed(),
                        onRetry = listViewModel.onRetry,
                        onLeaveRating = { listViewModel.onLeaveRatingClick(it) },
                        onContextualAction = { item, action ->
                            listViewModel.onIconWithTextButtonClick(
                                item,
                                action
                            )
                        },
                        onDownloadAction = { item, action ->
                            listViewModel.onDownloadButtonClick(
                                item,
                                action
                            )
                        },
                        onLoadMore = { listViewModel.paginationState.e() },
                        onReload = {
                            listViewModel.isLoading = true
                            listViewModel.welrezoId = null
                            listViewModel.paginationState.g()
                        }
                    )
                }

                return
            }
            else -> {
                // The inner content is always built with type 0, so the wrapping happens only
                // once.
                ThemedCard(
                    ComposableLambdas.composableLambda(
                        composer,
                        -243962492,
                        ListFragmentContent(fragment, 0)
                    ), composer, 6
                )
                return
            }
        }
    }
}
