/*
 * Builds the column content of two library screens, picking the filtered library list or the
 * started-library content by a code fixed in the constructor. Each branch draws its list with
 * callbacks bound to the view model through reference adapters. It then collects the view model's
 * showExtraContent flow and, while that reads true, draws the caller's content below the list. The
 * body is stored as a composable lambda, and invoke runs it with the composer and changed flags it
 * receives. This lets the class stand wherever a ColumnScope composable of that shape is expected.
 */
package library.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp
import app.library.ReferenceActionAdapter
import app.library.ReferenceBiFunctionAdapter
import app.library.DownloadActionAdapter as ReferenceDownloadActionAdapter
import app.library.ReferenceFunctionAdapter
import app.library.StartedLibraryViewModel
import callbacks.ViewModelCallbackAdapter
import components.LibraryContentList
import app.library.ui.LibraryListViewModel as ContentViewModel
import app.library.ui.LibraryFilteredListViewModel as LibraryViewModel
import screens.StartedLibraryContent
import slots.ContentSlot

// Toolbar content of the library screens: a column with the content list, followed by
// [content] while the view model's showExtraContent is true.
class ToolbarContentComposable private constructor(
    private val which: Int,
    private val owner: ContentViewModel,
    private val content: @Composable () -> Unit,
    private val parentChanged: Int,
    private val enabled: Boolean,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Selects branch 0, the filtered library list. The changed flags and enabled state are kept
     * for its content slot.
     */
    constructor(viewModel: LibraryViewModel, content: @Composable () -> Unit, changed: Int, enabled: Boolean) :
        this(0, viewModel, content, changed, enabled)

    /**
     * Selects branch 1, the started library screen. The parameter order differs from the other
     * constructor, so callers must match it.
     */
    constructor(viewModel: StartedLibraryViewModel, enabled: Boolean, changed: Int, content: @Composable () -> Unit) :
        this(1, viewModel, content, changed, enabled)

    /**
     * The casts in each branch hold because each constructor pairs its code with the matching view
     * model type.
     */
    private val body: @Composable ColumnScope.() -> Unit = {
        when (which) {
            0 -> {
                val viewModel = owner as LibraryViewModel
                Column {
                    // The list model and loading state come from the view model, and the padding
                    // is 8 dp on top and 24 dp below. The slot receives the enabled state and the
                    // parent's changed flags. Item clicks and ratings use callback codes 4 and 5,
                    // and end-of-list and reload requests use list codes 1 and 2.
                    LibraryContentList(
                        viewModel.contentListModel(),
                        viewModel.isLoading(),
                        null,
                        PaddingValues(top = 8.dp, bottom = 24.dp),
                        null,
                        null,
                        composableLambda(currentComposer, -1150229279, true, ContentSlot(viewModel, enabled, parentChanged, 1)),
                        LibraryCallbackAdapter(4, viewModel),
                        LibraryCallbackAdapter(5, viewModel),
                        ItemActionAdapter(
                            2, viewModel, LibraryViewModel::class.java, "onIconWithTextButtonClick",
                            "onIconWithTextButtonClick(Ljava/lang/Object;Lcom/quadevo/voxa/compose/atoms/IconWithTextButtonAction;)Z",
                            8
                        ),
                        DownloadActionAdapter(
                            2, viewModel, LibraryViewModel::class.java, "onDownloadButtonClick",
                            "onDownloadButtonClick(Lcom/quadevo/voxa/data/models/ContentItem;Lcom/quadevo/voxa/compose/atoms/DownloadIndicatorWithTextModel\$Action;)V",
                            0
                        ),
                        ListActionAdapter(1, viewModel),
                        ListActionAdapter(2, viewModel),
                    )
                    // collectAsState subscribes during composition, so the column recomposes when
                    // the flag changes. Comparing with true also treats a null value as hidden.
                    val showExtraContent = viewModel.showExtraContent.collectAsState()
                    if (showExtraContent.value == true) {
                        content()
                    }
                }
            }
            else -> {
                val viewModel = owner as StartedLibraryViewModel
                Column {
                    // Follows the same pattern for the started library: filters, title,
                    // placeholder and context menu come from the view model, and each adapter code
                    // binds one of its callbacks. The context menu is read as its current value at
                    // composition time.
                    StartedLibraryContent(
                        viewModel.filters,
                        viewModel.titleState,
                        viewModel.contentListModel(),
                        viewModel.placeholderState,
                        enabled,
                        viewModel.isLoading(),
                        viewModel.contextMenuModel.value,
                        ReferenceFunctionAdapter(1, viewModel),
                        ReferenceActionAdapter(2, viewModel),
                        ReferenceActionAdapter(3, viewModel),
                        ReferenceFunctionAdapter(2, viewModel),
                        ReferenceFunctionAdapter(3, viewModel),
                        ReferenceFunctionAdapter(4, viewModel),
                        ReferenceBiFunctionAdapter(
                            2, viewModel, StartedLibraryViewModel::class.java, "onIconWithTextButtonClick",
                            "onIconWithTextButtonClick(Ljava/lang/Object;Lcom/quadevo/voxa/compose/atoms/IconWithTextButtonAction;)Z",
                            8
                        ),
                        ReferenceDownloadActionAdapter(
                            2, viewModel, StartedLibraryViewModel::class.java, "onDownloadButtonClick",
                            "onDownloadButtonClick(Lcom/quadevo/voxa/data/models/ContentItem;Lcom/quadevo/voxa/compose/atoms/DownloadIndicatorWithTextModel\$Action;)V",
                            0
                        ),
                        ReferenceActionAdapter(4, viewModel),
                        ReferenceActionAdapter(0, viewModel),
                        ReferenceActionAdapter(1, viewModel),
                        ViewModelCallbackAdapter(3, viewModel),
                    )
                    // As in the first branch, the extra content appears only while the flag is
                    // true.
                    val showExtraContent = viewModel.showExtraContent.collectAsState()
                    if (showExtraContent.value == true) {
                        content()
                    }
                }
            }
        }
    }

    // A composable lambda is compiled to a ComposableLambda, a function of (receiver, composer,
    // changed flags); Kotlin's cast to a function type would check its arity, which it gives as 2.
    override fun invoke(scope: ColumnScope, composer: Composer, changedFlags: Int) {
        (body as ComposableLambda).invoke(scope, composer, changedFlags)
    }
}
