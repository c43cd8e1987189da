/*
 * Builds a three-part styled label: the resolved title, then the rank and the formatted price
 * between spaces, then the resolved subtitle. The two text parts share one style and the middle
 * part uses another. Each style is popped in a finally block, so the builder stays balanced even
 * if an append throws. With rank 3, the middle part reads " 3 <formatted> ".
 */
package ui.onboarding

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import app.network.PriceFormat
import app.player.compose.EmptyLayoutInfo
import app.player.compose.PlaceholderLayoutInfo

class BuildLabelText(
    private val viewModel: OnboardingTitlesViewModel,
    private val appContext: Context,
    private val rank: Int,
    private val labelProvider: PriceFormat
) : Function0<AnnotatedString> {

    override operator fun invoke(): AnnotatedString {
        val s = viewModel.titleRes.resolve(appContext)
        val s2 = viewModel.subtitleRes.resolve(appContext)
        val builder = AnnotatedString.Builder()
        val startIndex = builder.pushStyle(PlaceholderLayoutInfo)
        try {
            builder.append(s)
        } finally {
            builder.pop(startIndex)
        }
        val startIndex2 = builder.pushStyle(EmptyLayoutInfo)
        try {
            builder.append(" " + rank + " " + labelProvider.format(appContext) + " ")
        } finally {
            builder.pop(startIndex2)
        }
        val startIndex3 = builder.pushStyle(PlaceholderLayoutInfo)
        try {
            builder.append(s2)
        } finally {
            builder.pop(startIndex3)
        }
        return builder.toAnnotatedString()
    }
}
