/*
 * Shows a generic error status, waits two seconds, then resets the reader.
 */
package reader

import kotlinx.coroutines.delay

internal class ShowErrorAndReset(
    private val viewModel: ReaderViewModel,
) {
    suspend operator fun invoke() {
        viewModel.mutableStatusMessage.setValue("Something went wrong \uD83D\uDE25")
        // The message stays on screen for 2000 ms before reset runs.
        delay(2000)
        viewModel.reset()
    }
}
