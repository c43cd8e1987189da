package app.main.events

import androidx.lifecycle.viewModelScope
import app.locale2.StandardizedExternalPaths
import kotlinx.coroutines.launch

/**
 * The actions of BannerViewModel's banners and dialogs, by kind: 0 (payment overdue banner) opens
 * the user's account page on the website, signed in, in the page viewer; 1 (not enough storage)
 * opens the downloaded titles; 10 (pending URL dialog) opens [url] in the app.
 */
class BannerAction(
    private val kind: Int,
    private val viewModel: BannerViewModel,
    private val url: String? = null,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.viewModelScope.launch {
                val page = viewModel.localizationManager.buildUrl(StandardizedExternalPaths().myAccount)
                viewModel.webUrlBuilder.launchAuthenticatedPage(page) { viewModel.openPageViewer(it) }
            }
            1 -> viewModel.events.post(DownloadsScreenEvent)
            else -> viewModel.events.post(OpenUrlInAppWithFallbackToExternalBrowser(url))
        }
    }
}
