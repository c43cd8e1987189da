package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.HomeViewModel
import app.ui.theme.SheetBackgroundColor
import app.ui.theme.SheetShape
import com.quadevo.voxa.R
import kotlinx.coroutines.launch

/**
 * Home's notification-permission prompt: why notifications help, then allow or not now. With
 * [withContent] the text speaks of a title the user just listened to.
 */
@Composable
fun NotificationRationaleBottomSheet(
    withContent: Boolean,
    modifier: Modifier,
    onAllow: () -> Unit,
    onDecline: () -> Unit,
) {
    SheetColumn(modifier) {
        Text(stringResource(R.string.notification_rationale_title), style = MaterialTheme.typography.h6)
        Text(
            stringResource(if (withContent) R.string.notification_rationale_content_message else R.string.notification_rationale_message),
            style = MaterialTheme.typography.body1,
        )
        Button(onClick = onAllow, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notification_rationale_allow))
        }
        TextButton(onClick = onDecline, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.notification_rationale_not_now))
        }
    }
}

/**
 * Home's coupon prompt: how many new coupons the user has (HomeViewModel.unseenCouponsCountState),
 * a way to the rewards and a close button; [onClose] collapses the sheet.
 */
@Composable
fun CouponsBottomSheet(viewModel: HomeViewModel, onClose: suspend () -> Unit) {
    val scope = rememberCoroutineScope()
    val count = viewModel.unseenCouponsCountState.value
    SheetColumn(Modifier.clip(SheetShape).background(SheetBackgroundColor)) {
        Text(pluralStringResource(R.plurals.coupons_unseen_title, count, count), style = MaterialTheme.typography.h6)
        Button(onClick = app.home.NotificationClickHandler(viewModel, 4), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.coupons_see_rewards))
        }
        TextButton(onClick = { scope.launch { onClose() } }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.close))
        }
    }
}

@Composable
internal fun SheetColumn(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}
