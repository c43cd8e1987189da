/*
 * Collects display units for as long as the calling coroutine runs, passing each emission to
 * HomeFlowCollector kind 5. The collection ends only by cancellation or an exception.
 */
package app.campaign

import app.flow.HomeFlowCollector
import kotlinx.coroutines.CoroutineScope

class HomeStateCollector(private val owner: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        val viewModel = owner
        val flow = viewModel.cleverTapManager.displayUnits
        flow.collect(HomeFlowCollector(5, viewModel))
    }
}
