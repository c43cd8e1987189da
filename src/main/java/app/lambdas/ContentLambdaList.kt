package app.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.player.TrialOptions
import app.content.detail.ContentDetailViewModel

/**
 * A series' episode list on its own (app.content.detail.SeriesBoxContent, in a box of [config]'s
 * width): [ContentLambda]'s list case on the series' view model and its item, [padding] on either
 * side of each row. Written from that call.
 */
@Composable
fun ContentLambda(state: ContentDetailViewModel, config: State<TrialOptions>, padding: Dp) {
    LazyColumn(Modifier.width(config.value.maxWidth), contentPadding = PaddingValues(vertical = 16.dp)) {
        ContentLambda(state, state.contentItemState, padding.value, 0).invoke(this)
    }
}
