package callbacks

import app.library.StartedLibraryViewModel

/**
 * A callback of a screen's view model, bound to it (ToolbarContentComposable hands kind 3 to the
 * root's list): kind 3 takes the list's scroll offset, which the view model keeps in scrollOffset.
 */
class ViewModelCallbackAdapter(
    private val kind: Int,
    private val receiver: StartedLibraryViewModel,
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        when (kind) {
            else -> receiver.scrollOffset.value = p1
        }
    }
}
