/*
 * Composable wrapper that renders ContentScreen for the ReaderViewModel it was built with.
 */
package app.highlight

import androidx.compose.runtime.Composable
import reader.ReaderViewModel

class ContentSectionLambda(
    private val state: ReaderViewModel,
    private val flags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        ContentScreen(viewModel = state)
    }
}
