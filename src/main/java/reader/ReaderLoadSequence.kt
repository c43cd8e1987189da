/*
 * Runs the view model's reader content loading on the main dispatcher, whatever context the caller
 * is in.
 */
package reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReaderLoadSequence(private val viewModel: ReaderViewModel) : suspend () -> Unit {
	override suspend fun invoke() {
		withContext(Dispatchers.Main) {
			viewModel.loadReaderContent()
		}
	}
}
