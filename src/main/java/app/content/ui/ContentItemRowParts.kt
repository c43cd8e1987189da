package app.content.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.download.indicator.DownloadIndicator
import app.download.indicator.IconWithTextButtonModel
import app.network.PriceFormat
import app.ui.theme.AppTypography
import app.ui.widgets.IconActionButton
import com.quadevo.voxa.compose.atoms.DownloadIndicatorSize
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import theme.AppColors
import app.download.indicator.DownloadIndicatorWithTextModel as DownloadStateModel

// ContentItemRow's parts that no file holds, written from its calls: its progress (the
// model's progress state), the progress colour, a credit line and the controls mode's controls.

/** A row's progress: the filled share, its label, and the status that colours it. */
data class ItemProgress(val fraction: Float, val label: PriceFormat?, val status: DownloadIndicatorWithTextModel.Type)

/** The progress bar's colour: the download indicator's tint for the same status. */
fun progressColor(status: DownloadIndicatorWithTextModel.Type): Color = downloadIndicatorTint(status)

/** "title subtitle" on one line: a credit's label, then the names. */
@Composable
fun TitleWithSubtitle(title: String, subtitle: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = title, color = AppColors.secondaryText, style = AppTypography.cardCaption)
        Text(text = subtitle, color = Color.White, maxLines = 1, style = AppTypography.cardCaption)
    }
}

/**
 * The controls mode's controls: the download indicator of state (a tap is the secondary action,
 * tinted by the progress's status when there is one) and the row's button (tap primary, long
 * press secondary).
 */
@Composable
fun ContentItemControls(
    state: State<DownloadStateModel?>,
    progress: State<ItemProgress?>,
    button: State<IconWithTextButtonModel?>,
    onPrimaryAction: (Any?) -> Unit,
    onSecondaryAction: (Any?) -> Unit
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        state.value?.let {
            DownloadIndicator(
                Modifier.clickable { onSecondaryAction(it) },
                it.downloadIndicatorState,
                DownloadIndicatorSize.SIZE_24,
                progressColor(progress.value?.status ?: it.type)
            )
        }
        button.value?.let {
            IconActionButton(it, Modifier.size(32.dp).clip(CircleShape), Modifier.size(20.dp), { onSecondaryAction(it) }, { onPrimaryAction(it) })
        }
    }
}
