/*
 * No-argument callback where kind picks the view model action: 0 reloads, 1 posts a reload event,
 * 2 and 3 expand or collapse the title, and any other value loads the next page.
 */
package app.library

import app.ui.fragment.ReloadContent

/**
 * Adapter for function reference to ()->Unit.
 */
class ReferenceActionAdapter(private val kind: Int, private val receiver: StartedLibraryViewModel) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> receiver.onReloadRequest()
            1 -> receiver.events.post(ReloadContent)
            2 -> receiver.titleState.expanded.value = true
            3 -> receiver.titleState.expanded.value = false
            else -> receiver.pageLoader.loadNextPage()
        }
    }
}
