/*
 * Animates valueState toward target, using its current velocity, only when its current Boolean
 * value differs; when the values already match, it returns at once.
 */
package app.compose

import kotlinx.coroutines.CoroutineScope

class SyncValueCoroutine(
    private val target: Boolean,
    private val valueState: ValueCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val data = valueState
        val booleanValue = data.currentValue as Boolean
        val value = target
        if (value != booleanValue) {
            animateTo(data.velocity, data, value)
        }
    }
}
