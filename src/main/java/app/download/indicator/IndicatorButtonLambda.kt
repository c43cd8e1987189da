/*
 * Stores every argument of one DownloadIndicatorWithText call along with its change and default
 * bitmasks, and replays that exact call whenever it is invoked as a (Composer, Int) function, so
 * the composable can be run again later with the same inputs on the given composer.
 */
package app.download.indicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.quadevo.voxa.compose.atoms.DownloadIndicatorSize
import download.DownloadState

class IndicatorButtonLambda(
    val downloadState: DownloadState,
    val text: String,
    val textColor: Long,
    val size: DownloadIndicatorSize,
    val indicatorColor: Long,
    val fontWeight: FontWeight?,
    val modifier: Modifier,
    val indicatorSize: Float,
    val strokeWidth: Float,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val verticalArrangement: Arrangement.Vertical,
    val textAlign: TextAlign?,
    val onClick: () -> Unit,
    val changed: Int,
    val changed1: Int,
    val `default`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // ORing in 1 sets the lowest bit of the first mask, which the Compose runtime reads as a
        // forced call, so the replayed DownloadIndicatorWithText does not skip; the second mask
        // goes through updateChangedFlags without that bit set.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        DownloadIndicatorWithText(
            downloadState,
            text,
            textColor,
            size,
            indicatorColor,
            fontWeight,
            modifier,
            indicatorSize,
            strokeWidth,
            horizontalPadding,
            verticalPadding,
            verticalArrangement,
            textAlign,
            onClick,
            composer,
            updatedChanged,
            updatedChanged1,
            `default`
        )
    }
}
