/*
 * Turns a suspending block into a plain callback that launches a new coroutine in the scope on
 * every call.
 */
package app.content.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoroutineLaunchAction(
    private val scope: CoroutineScope,
    private val block: suspend () -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch { block() }
    }
}
