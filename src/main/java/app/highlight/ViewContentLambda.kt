/*
 * Renders ContentScreen with the fragment's view model. Kind 0 draws it bare, and any other kind
 * wraps it in ThemedSurface, as ContentFragment's kind 1 does.
 */
package app.highlight

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedSurface

class ViewContentLambda(
    private val fragment: ContentFragment,
    private val kind: Int
) {
    @Composable
    fun renderContent() {
        when (kind) {
            0 -> ContentScreen(viewModel = fragment.viewModel)
            else -> {
                ThemedSurface {
                    ContentScreen(viewModel = fragment.viewModel)
                }
            }
        }
    }
}
