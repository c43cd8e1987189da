package app.ui.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.download.indicator.IconWithTextButtonModel

/**
 * A content row's single icon button (ContentItemRow, ContentItemControls), written from its
 * calls: the model's icon in a target of the given modifier; a tap is the primary action, a long
 * press the secondary one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IconActionButton(
    model: IconWithTextButtonModel,
    modifier: Modifier,
    iconModifier: Modifier,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: () -> Unit,
) {
    Box(modifier.combinedClickable(onLongClick = onSecondaryClick, onClick = onPrimaryClick), contentAlignment = Alignment.Center) {
        Icon(painterResource(model.iconDrawableRes), model.text?.format(LocalContext.current), iconModifier)
    }
}
