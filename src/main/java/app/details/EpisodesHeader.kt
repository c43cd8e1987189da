package app.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.detail.ContentDetailViewModel
import app.content.detail.SeriesBoxContent
import com.quadevo.voxa.R

/**
 * The head of a series' episode list (app.lambdas.ContentLambda): its title, then the sort row
 * that SeriesBoxContent lays out on the series' view model. Written from that call.
 */
@Composable
fun LazyItemScope.EpisodesHeader(viewModel: ContentDetailViewModel) {
    Column(Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.content_page_episodes),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.inputValueContainerPadding), top = 20.dp),
        )
        with(SeriesBoxContent(viewModel, 0)) { Content() }
    }
}
