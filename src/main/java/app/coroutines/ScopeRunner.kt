package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// Written from its caller (app.layout.SuspendCallWrapper): runs a block in a child scope of the
// calling coroutine and returns when the block and its children are done.
object ScopeRunner {
    suspend fun runInScope(block: suspend (CoroutineScope) -> Unit) {
        coroutineScope { block(this) }
    }
}
