/*
 * A no-argument action object whose behavior is picked by the constructor used to build it.
 */
package app.download.indicator

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.contentpage.ContentPageViewModel
import app.contentpage.markReadAction
import kotlinx.coroutines.launch

class MenuActionFunction private constructor(private val kind: Int, private val target: Any) :
    () -> Unit {
    /**
     * A view model target gives kind 1, which starts the mark-read work.
     */
    constructor(viewModel: ContentPageViewModel) : this(1, viewModel)
    /**
     * A Boolean state target gives kind 0, which only sets the state to false.
     */
    constructor(state: MutableState<Boolean>) : this(0, state)

    override fun invoke() {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = false
            // The work runs in viewModelScope, so it ends when the view model is cleared.
            1 -> (target as ContentPageViewModel).viewModelScope.launch(block = target.markReadAction())
        }
    }
}
