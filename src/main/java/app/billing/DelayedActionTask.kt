/*
 * Waits two seconds, runs the view model's user use case with Unit, then calls onDone.
 */
package app.billing

import kotlinx.coroutines.delay

class DelayedActionTask(
    private val viewModel: SubscriptionManager,
    private val onDone: () -> Unit
) {
    suspend fun execute() {
        delay(2000L)
        viewModel.getUserUseCase.execute(Unit)
        onDone()
    }
}
