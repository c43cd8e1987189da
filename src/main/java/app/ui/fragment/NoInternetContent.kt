package app.ui.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.R

/**
 * The screen's no-internet state, shown in place of its content while the view model's
 * noInternetPublic is true: retry loads the screen again; with showDownloaded, a second button
 * opens the downloaded titles, which play offline.
 */
@Composable
fun BaseFragment.ComposeContent(showDownloaded: Boolean = true) {
    NoInternetContent(getViewModel(), showDownloaded)
}

/** The no-internet state of [viewModel]'s screen (ComposeContent, and screens.NoInternetScreen). */
@Composable
fun NoInternetContent(viewModel: BaseViewModel, showDownloaded: Boolean = true) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.banner_no_internet))
        Button(onClick = { viewModel.onRetryFromNoInternetStateClick() }) {
            Text(stringResource(R.string.no_internet_retry))
        }
        if (showDownloaded) {
            TextButton(onClick = { viewModel.onViewDownloadedContentFromNoInternetStateClick() }) {
                Text(stringResource(R.string.no_internet_downloaded))
            }
        }
    }
}
