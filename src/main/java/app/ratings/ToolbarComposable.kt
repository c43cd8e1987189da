/*
 * Holds the arguments of one TitleBar call and replays them whenever Compose invokes it, ignoring
 * the changed mask it receives.
 */
package app.ratings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ui.compose.ComposeComponents
import app.network.PriceFormat as UiText

/**
 * Restarts TitleBar with the captured arguments on recomposition.
 */
class ToolbarComposable(
    private val toolbarHeight: Float?,
    private val content: UiText?,
    private val modifier: Modifier?,
    private val flags: Int,
    private val extraFlags: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // flags is ORed with 1 before each call, as Compose restart lambdas do.
        ComposeComponents.TitleBar(toolbarHeight, content, modifier, composer, flags or 1, extraFlags)
    }
}
