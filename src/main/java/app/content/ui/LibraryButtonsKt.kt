/*
 * Renders a library button and a download button, stacked in a centred Column when wideContainer
 * is true or side by side in a Row otherwise. Both layouts call the local ActionsButtons. It draws
 * each button only when its model is non-null, maps the model type to a tint, and forwards clicks
 * to the matching callback. In the Row, each button gets an equal weight and centred text, and a
 * vertical divider appears when both buttons are present.
 */
package app.content.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.DividerColor
import app.work.SizedIndicator
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.DownloadIndicatorSized
import app.download.indicator.IdleState
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.PredefinedTint
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.PredefinedTint as IconPredefinedTint
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type as IconType
import com.quadevo.voxa.core.mylibrary.LibraryAction

/**
 * A highlighted icon button model that carries the REMOVE_FROM_LIBRARY action.
 */
private val libraryButtonsModel = IconWithTextButtonModel(
    0, null, IconType.HIGHLIGHTED,
    LibraryAction.REMOVE_FROM_LIBRARY,
)

/**
 * The state is created at 0f and then set to 0.7f through apply, so it starts at 0.7f.
 */
private val downloadProgress = mutableStateOf(0f).apply { value = 0.7f }

private val downloadIndicatorModel = DownloadIndicatorWithTextModel(
    IdleState.instance, null, Type.HIGHLIGHTED,
    Action.DOWNLOAD,
)

@Composable
fun LibraryButtons(
    libraryButtonModel: IconWithTextButtonModel?,
    downloadIndicatorModel: DownloadIndicatorWithTextModel?,
    wideContainer: Boolean,
    modifier: Modifier = Modifier,
    onLibraryButtonClick: (LibraryAction) -> Unit,
    onDownloadButtonClick: (Action) -> Unit,
) {
    // Shared body for both layouts. Only the Row branch passes dividerModifier and textAlign; in
    // the Column they stay null.
    @Composable
    fun ActionsButtons(
        modifier: Modifier,
        dividerModifier: Modifier? = null,
        textAlign: TextAlign? = null,
    ) {
        libraryButtonModel?.let {
            // The when is an expression with no else, so it must cover every IconType value;
            // adding a type needs a branch here.
            val tint = when (it.type) {
                IconType.NOT_HIGHLIGHTED -> IconPredefinedTint.NOT_HIGHLIGHTED.color
                IconType.HIGHLIGHTED -> IconPredefinedTint.HIGHLIGHTED.color
            }

            // Only not-highlighted buttons get a background tint, the same colour as their icon;
            // highlighted buttons pass null.
            val backgroundTint = if (it.type == IconType.NOT_HIGHLIGHTED) {
                IconPredefinedTint.NOT_HIGHLIGHTED.color
            } else {
                null
            }

            SizedIndicator(
                painterResource(it.iconDrawableRes),
                label = it.text?.format(LocalContext.current).orEmpty(),
                color = tint,
                large = wideContainer,
                modifier = modifier,
                colors = backgroundTint,
                textAlign = textAlign,
            ) {
                // The action is cast to LibraryAction, so a model carrying any other action type
                // throws on click.
                onLibraryButtonClick(it.action as LibraryAction)
            }
        }
        // The divider is only placed between both buttons in the horizontal layout
        if (libraryButtonModel != null && downloadIndicatorModel != null && !wideContainer) {
            // This block runs only when wideContainer is false, which is the Row call, and that
            // call always supplies dividerModifier.
            requireNotNull(dividerModifier)
            // A 1dp wide, 20dp tall vertical rule, centred vertically in the Row.
            Divider(
                modifier = dividerModifier.height(20.dp).width(1.dp),
                color = DividerColor
            )
        }
        // Unlike the icon button, the download type has three cases, and ERROR gets its own tint.
        downloadIndicatorModel?.let { downloadModel ->
            val downloadTint = when (downloadModel.type) {
                Type.NOT_HIGHLIGHTED -> PredefinedTint.NOT_HIGHLIGHTED.color
                Type.HIGHLIGHTED -> PredefinedTint.HIGHLIGHTED.color
                Type.ERROR -> PredefinedTint.ERROR.color
            }
            // A null text resolves to an empty string.
            DownloadIndicatorSized(
                downloadModel.downloadIndicatorState,
                text = downloadModel.text?.format(LocalContext.current).orEmpty(),
                color = downloadTint,
                large = wideContainer,
                modifier = modifier,
                textAlign = textAlign,
            ) {
                // The model's action is forwarded as is, with no cast.
                onDownloadButtonClick(downloadModel.action)
            }
        }
    }

    when {
        // Each button is centred horizontally and keeps its own width, and no divider is drawn.
        wideContainer -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActionsButtons(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
        else -> {
            Row(modifier = modifier.fillMaxWidth()) {
                // weight(1f) splits the width left after the 1dp divider equally, so two buttons
                // get half each and a single button takes all of it.
                ActionsButtons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    dividerModifier = Modifier.align(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
