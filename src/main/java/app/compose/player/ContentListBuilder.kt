/*
 * Fills a LazyListScope in a fixed order: an optional header, then content chosen by uiState. The
 * EmptyContentSource singleton adds the no-results item. A ContentRequest adds the results header
 * and then the result items from resultsState. A null uiState, or any other source, stops after
 * the header. Each slot whose content lambda is null is skipped rather than drawn empty.
 */
package app.compose.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.compose.lists.resultItems
import app.compose.player.ContentItemListState as ContentRequest
import app.compose.player.ContentSource as GetContentItemUseCaseContinuation

class ContentListBuilder(
    private val headerContent: (@Composable () -> Unit)?,
    private val uiState: GetContentItemUseCaseContinuation?,
    private val emptyContent: (@Composable () -> Unit)?,
    private val resultsHeaderContent: (@Composable () -> Unit)?,
    private val resultsState: State<GoalOption?>,
    private val spacing: Float,
    private val showFooter: Boolean,
    private val onItemLongClick: Function1<*, *>,
    private val resultsContent: Function1<*, *>,
    private val footerContent: Function2<*, *, *>,
    private val secondaryContent: Function2<*, *, *>,
) : (LazyListScope) -> Unit {


    override fun invoke(scope: LazyListScope) {
        scope.run {
            // The fixed keys header, no-results and results-header must not collide with keys that
            // resultItems assigns, because keys in one lazy list must be unique.
            headerContent?.let { header ->
                item(key = "header") {
                    header()
                }
            }
            uiState?.let {
                when {
                    uiState == EmptyContentSource.INSTANCE -> {
                        emptyContent?.let { content ->
                            item(key = "no-results") {
                                content()
                            }
                        }
                    }
                    uiState is ContentRequest -> {
                        resultsHeaderContent?.let { content ->
                            item(key = "results-header") {
                                content()
                            }
                        }
                        // resultItems runs only once resultsState holds a value; while it is null,
                        // the results header can show without any rows.
                        resultsState.value?.let { content ->
                            resultItems(
                                content,
                                spacing,
                                showFooter,
                                onItemLongClick,
                                resultsContent,
                                footerContent,
                                secondaryContent
                            )
                        }
                    }
                }
            }
        }
    }
}
