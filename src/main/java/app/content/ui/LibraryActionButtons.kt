package app.content.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.download.indicator.DownloadIndicatorWithTextModel
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import com.quadevo.voxa.core.mylibrary.LibraryAction

/**
 * A content page's library and download buttons (contentItemLazyItem, ContentCardLambda), written
 * from those calls: the library button (add to or remove from the library, FavoriteButtonFactory's
 * model) hands its action to [onLibraryButtonClick], the download button its own to
 * [onDownloadButtonClick]. [wideContainer] stacks them; otherwise they share a row. (The recovered
 * LibraryButtons draws them with the download indicator's composables, which are not built.)
 */
@Composable
fun LibraryActionButtons(
    libraryButtonModel: IconWithTextButtonModel?,
    downloadIndicatorModel: DownloadIndicatorWithTextModel?,
    wideContainer: Boolean,
    modifier: Modifier = Modifier,
    onLibraryButtonClick: (LibraryAction) -> Unit,
    onDownloadButtonClick: (Action) -> Unit,
) {
    val context = LocalContext.current
    val buttons: @Composable () -> Unit = {
        libraryButtonModel?.let { model ->
            TextButton(onClick = { onLibraryButtonClick(model.action as LibraryAction) }) {
                Image(painterResource(model.iconDrawableRes), contentDescription = null, modifier = Modifier.width(20.dp).height(20.dp))
                Text(model.text.format(context), modifier = Modifier.padding(start = 6.dp))
            }
        }
        downloadIndicatorModel?.let { model ->
            TextButton(onClick = { onDownloadButtonClick(model.action) }) { Text(model.text.format(context)) }
        }
    }
    if (wideContainer) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) { buttons() }
    } else {
        Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) { buttons() }
    }
}
