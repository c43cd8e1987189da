package slots

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.library.ui.LibraryFilteredListViewModel
import com.quadevo.voxa.R
import components.LibraryEmptyState
import library.ui.ListActionAdapter

/**
 * A composable slot of the filtered list's content (ToolbarContentComposable hands it to
 * LibraryContentList through composableLambda, so it is a function of (Composer, changed flags)).
 * Slot 1, the only one the screen uses, is the list's empty state: the list type's icon, title and
 * message, and while [enabled] a button to browse titles (ListActionAdapter 0).
 */
class ContentSlot(
    private val viewModel: LibraryFilteredListViewModel,
    private val enabled: Boolean,
    private val parentChanged: Int,
    private val which: Int,
) : (Composer, Int) -> Unit {

    private val body: @Composable () -> Unit = {
        val onBrowse = remember(viewModel) { ListActionAdapter(0, viewModel) }
        val browse = stringResource(R.string.my_library_empty_browse)
        LibraryEmptyState(viewModel.emptyStateModel, browse.takeIf { enabled }, onBrowse)
    }

    // A composable lambda is compiled to a function of (composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        (body as (Composer, Int) -> Unit).invoke(composer, changedFlags)
    }
}
