/*
 * Stores every argument of one TextKt.Text call that takes a String and a layout callback, and
 * passes them back unchanged when invoked with a composer.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.Lambda

/** Recompose lambda for a plain-string text call; replays the captured arguments. */
class ScreenLambda(
    val title: String,
    val modifier: Modifier,
    val containerColor: Long,
    val contentColor: Long,
    val textStyle: FontStyle?,
    val fontSettings: FontWeight?,
    val shape: FontFamily?,
    val backgroundColor: Long,
    val interactionSource: TextDecoration?,
    val indication: TextAlign?,
    val tint: Long,
    val maxLines: Int,
    val enabled: Boolean,
    val overflow: Int,
    val minLines: Int,
    val onValueChange: Function1<TextLayoutResult, Unit>,
    val state: TextStyle,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The changed argument is ignored; the flags come from changedFlags, changedFlags2 and
     * defaultFlags, which were captured at the original call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed by position in field order. containerColor, contentColor,
        // backgroundColor and tint share the Long type, so reordering those fields swaps their
        // values without a type error. changedFlags is ORed with 1, while changedFlags2 passes as
        // stored.
        TextKt.Text(
            title,
            modifier,
            containerColor,
            contentColor,
            textStyle,
            fontSettings,
            shape,
            backgroundColor,
            interactionSource,
            indication,
            tint,
            maxLines,
            enabled,
            overflow,
            minLines,
            onValueChange,
            state,
            composer,
            kotlin.jvm.internal.l_2.z(changedFlags or 1),
            kotlin.jvm.internal.l_2.z(changedFlags2),
            defaultFlags
        )
    }
}
