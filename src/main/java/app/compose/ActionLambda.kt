/*
 * Holds one shared do-nothing TextLayoutResult callback, created once with arity 1 so callers
 * reuse the same instance.
 */
package app.compose

import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

/** Text layout callback that does nothing. */
class ActionLambda(arity: Int) : Lambda<Unit>(arity), Function1<TextLayoutResult, Unit> {

    override fun invoke(it: TextLayoutResult) {
    }

    companion object {
        @JvmField
        val instance = ActionLambda(1)
    }
}
