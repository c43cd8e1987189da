/*
 * Stores every argument of one TextKt.Text call that takes an AnnotatedString, inline content and
 * a layout callback, and passes them back unchanged when invoked with a composer.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.Lambda

/** Recompose lambda for an annotated-string text call; replays the captured arguments. */
class MapScreenLambda(
    val presetId: AnnotatedString,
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
    val inlineContent: Map<*, *>,
    val subtitleText: Function1<TextLayoutResult, Unit>,
    val subtitle: TextStyle,
    val version: Int,
    val description: Int,
    val price: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The changed argument is not read; the restart flags come from version, description and
     * price, which were captured at the original call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed by position in field order. containerColor, contentColor,
        // backgroundColor and tint are all Long, so reordering those fields would swap their
        // values without a type error. version is ORed with 1 before it is passed on, while
        // description passes as stored.
        TextKt.Text(
            presetId,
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
            inlineContent,
            subtitleText,
            subtitle,
            composer,
            kotlin.jvm.internal.l_2.z(version or 1),
            kotlin.jvm.internal.l_2.z(description),
            price
        )
    }
}
