package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.subscription.activate.BodyText
import app.subscription.activate.CaptionText
import coroutines.context.ComposableLambdas
import elements.LabelText
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2

/**
 * Recomposition lambda shared by four composables. [variant] picks the composable that is
 * called again with the captured label, modifier and flags.
 */
class ComposableLambdaWrapper(
    private val label: String,
    private val theme: Modifier,
    private val changed: Int,
    private val flags: Int,
    private val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The Int argument passed here is ignored. The composable gets the captured changed value with
     * its lowest bit set, and flags is passed through unchanged.
     */
    override fun invoke(composer: Composer, unusedChanged: Int) {
        val checked = l_2.z(changed or 0x1)
        // Any variant other than 0, 1 or 2 falls back to LabelText.
        when (variant) {
            0 -> ComposableLambdas.TitleText(label, theme, composer, checked, flags)
            1 -> BodyText(label, theme, composer, checked, flags)
            2 -> CaptionText(label, theme, composer, checked, flags)
            else -> LabelText(label, theme, composer, checked, flags)
        }
    }
}
