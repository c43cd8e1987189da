/*
 * Lays out the notification-permission sheet from top to bottom: an optional cover, the title, the
 * message, then a full-width allow button above a borderless decline button. What either choice
 * does is left entirely to the two callbacks.
 */
package app.ui.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.ui.components.SheetColumn
import app.ui.theme.SheetBackgroundColor
import app.ui.theme.SheetShape
import coil.compose.AsyncImage
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.organisms.NotificationRationaleWithContentBottomSheetModel

/**
 * Home's notification-permission prompt about a title the user started ([model]: its cover), then
 * allow or not now.
 */
@Composable
fun NotificationRationaleWithContentBottomSheet(
    model: NotificationRationaleWithContentBottomSheetModel,
    onAllow: () -> Unit,
    onDecline: () -> Unit,
) {
    // Clipping comes before the background so the white fill follows the rounded top corners; with
    // the two swapped, the fill would be drawn square.
    SheetColumn(Modifier.clip(SheetShape).background(SheetBackgroundColor)) {
        // With no imageUrl the sheet starts at the title; the cover has no content description, so
        // accessibility services skip it.
        model.imageUrl?.let { AsyncImage(model = it, contentDescription = null) }
        Text(stringResource(R.string.notification_rationale_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.notification_rationale_content_message), style = MaterialTheme.typography.body1)
        Button(onClick = onAllow, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notification_rationale_allow))
        }
        // Not now is a borderless text button with the same full width as allow.
        TextButton(onClick = onDecline, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notification_rationale_not_now))
        }
    }
}
