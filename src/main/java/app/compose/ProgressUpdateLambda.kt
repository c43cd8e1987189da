/*
 * Serves two callbacks chosen by switchIndex. Index 0 receives animation frames from
 * AnimateFloatSuspend and writes them into the drag state. Any other index wraps content in
 * ProvideTextStyle.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ProgressUpdateLambda(
    val subject: Any?,
    val switchIndex: Int,
    val argument: Any?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (switchIndex) {
            0 -> {
                // Animation frame: move the drag offset and keep the last animated value
                val value = (first as Number).toFloat()
                // first is the animated value and second is its velocity, both arriving as boxed
                // Numbers from animate.
                val velocity = (second as Number).toFloat()
                val state = (subject as StateDragScope).state
                state.offsetState.value = value
                state.velocityState.floatValue = velocity
                (argument as Ref.FloatRef).element = value
            }
            else -> {
                val composer = first as Composer
                // Other indexes take a Composer and changed flags, and skip when nothing changed
                // and the composer allows skipping.
                if (((second as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // subject is the style to provide and argument is the content composable.
                TextKt.ProvideTextStyle(
                    subject as TextStyle,
                    argument as Function2<Composer, Int, Unit>,
                    composer,
                    0
                )
            }
        }
    }
}
