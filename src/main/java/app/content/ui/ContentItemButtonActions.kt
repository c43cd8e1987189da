package app.content.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.download.indicator.CardEvent
import app.download.indicator.IconWithTextButtonModel
import app.work.IndicatorContent

/**
 * ContentItemActions in the shape ForwardingComposable2 calls, written from that call: [model]'s
 * icon-with-text button, drawn while [leadingState] holds (a tap hands its action to
 * [onLeadingAction]) and while [trailingState] holds (to [onTrailingAction]).
 */
@Composable
fun ContentItemActions(
    modifier: Modifier,
    model: IconWithTextButtonModel,
    leadingState: MutableState<Boolean>,
    trailingState: MutableState<Boolean>,
    onLeadingAction: (CardEvent) -> Unit,
    onTrailingAction: (CardEvent) -> Unit,
) {
    val label = model.text?.format(LocalContext.current) ?: ""
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        if (leadingState.value) {
            IndicatorContent(painterResource(model.iconDrawableRes), Modifier, null, label) { onLeadingAction(model.action) }
        }
        if (trailingState.value) {
            IndicatorContent(painterResource(model.iconDrawableRes), Modifier, null, label) { onTrailingAction(model.action) }
        }
    }
}
