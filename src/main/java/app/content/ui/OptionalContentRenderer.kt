/*
 * Holds the arguments for one of two composables and draws it when invoked. The size, modifier and
 * ContentUiState constructor leads to ElevatedContainer, and the title, modifier, size and action
 * constructor leads to TitleWithAction. A private variant records which constructor ran, and
 * because payload and callback are stored untyped, invoke casts them back by variant.
 */
package app.content.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.ElevatedContainer
import app.components.TitleWithAction
import ui.state.ContentUiState

class OptionalContentRenderer private constructor(
    private val variant: Int,
    private val size: Float,
    private val modifier: Modifier,
    private val payload: Any,
    private val callback: Function<Unit>,
    private val changed: Int,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    constructor(size: Float, modifier: Modifier, contentState: ContentUiState, content: (Composer, Int) -> Unit, changed: Int, changedFlags: Int) : this(1, size, modifier, contentState, content, changed, changedFlags)
    /**
     * The parameter order differs from the other constructor: modifier comes before size here.
     */
    constructor(title: String, modifier: Modifier, size: Float, action: () -> Unit, changed: Int, changedFlags: Int) : this(0, size, modifier, title, action, changed, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, i: Int) {
        // The lowest bit of changed is forced on before updateChangedFlags.
        val changedValue = updateChangedFlags(changed or 1)
        // The variant tells which constructor filled payload and callback
        when (variant) {
            0 -> {
                TitleWithAction(payload as String, modifier, size, callback as () -> Unit, composer, changedValue, changedFlags)
            }
            else -> {
                ElevatedContainer(size, modifier, payload as ContentUiState, callback as (Composer, Int) -> Unit, composer, changedValue, changedFlags)
            }
        }
    }
}
