/*
 * Reads the navigator's current text selection and, when it has a bounding rectangle, launches the
 * highlight popup on the view lifecycle once the view is resumed.
 */
package reader

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.navigator.SelectableNavigator

class SelectionObserverJob(private val fragment: BaseReaderFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Navigators that cannot select text end the job with nothing shown.
        val selectableNavigator = fragment.navigator as? SelectableNavigator
            ?: return
        val selection = selectableNavigator.currentSelection()
        val rect = selection?.rect
        if (rect != null) {
            // Show the highlight popup anchored to the current selection
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(ShowHighlightPopupCoroutine(fragment, null, rect, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
