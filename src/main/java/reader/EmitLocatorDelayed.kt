/*
 * Closes the current reader view, then after half a second navigates to the given locator.
 */
package reader

import kotlinx.coroutines.delay
import org.readium.r2.shared.publication.Locator

internal class EmitLocatorDelayed(
    private val viewModel: ReaderViewModel,
    private val locator: Locator,
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.value = ReaderEventBack.INSTANCE
        // The 500 ms pause keeps the back event and the navigation apart, so the second assignment
        // does not replace the first at once.
        delay(500)
        viewModel.mutableEvents.value = GoToLocator(locator)
    }
}
