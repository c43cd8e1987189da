package home

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/**
 * A view model that refreshes and then syncs in its own scope: app.core.dispatch.SwitchLambda's
 * last branch launches [refreshAction] and starts [syncAction]. No file holds more of it, nor a
 * class that extends it.
 */
abstract class RefreshingViewModel : ViewModel() {
    abstract val refreshAction: RefreshAction
    abstract val syncAction: SyncAction

    /** Launched in a scope; a null context or start takes the scope's own and the default start. */
    interface RefreshAction {
        fun launchIn(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?)
    }

    interface SyncAction {
        fun start(scope: CoroutineScope)
    }
}
