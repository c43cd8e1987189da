/*
 * Hosts the series content page. Koin lazily creates a ContentDetailViewModel from
 * pageParameters(), which serves as baseViewModel and is handed to ViewModelScreen for rendering.
 */
package app.content.detail

import androidx.compose.runtime.Composable
import app.contentpage.ContentPageFragment
import ui.compose.ComposeComponents
import app.ui.fragment.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeriesFragment : ContentPageFragment() {

    private val viewModel: ContentDetailViewModel by viewModel { pageParameters() }

    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    @Composable
    override fun renderContent() {
        ComposeComponents.ViewModelScreen(
            state = viewModel,
        )
    }
}
