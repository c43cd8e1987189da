/*
 * Fragment that shows a content detail page. It gets its view model lazily from Koin, built with
 * pageParameters(), and exposes it as the base view model. The page is rendered through the
 * error-slot composable, and when content is ready it starts loading once behind an atomic flag.
 */
package contentdetail

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.contentpage.ContentPageFragment
import app.contentpage.ContentPageSentinel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ContentPageContentErrorSlot
import kotlin.LazyThreadSafetyMode

class ContentPageComposeFragment : ContentPageFragment() {

    /**
     * Created on first access with the fragment's page parameters; every later access returns the
     * same instance.
     */
    private val viewModelLazy: ContentDetailViewModel by viewModel { pageParameters() }

    override val baseViewModel: ContentDetailViewModel
        get() = viewModelLazy

    @Composable
    override fun renderContent() {
        ContentPageContentErrorSlot(
            viewModel = viewModelLazy,
        )
    }

    override fun onContentReady() {
        val viewModel = viewModelLazy
        // Only start loading when no load is already pending
        if (viewModel.isDownloadPending.compareAndSet(false, true)) {
            // Runs only for the caller that moved the flag from false to true.
            // ResumeConsumptionCoroutine clears the flag after resumeConsumption returns, so a
            // repeat call while a load is pending does nothing.
            viewModel.screenEvents.tryEmit(ContentPageSentinel.FIRST)
            viewModel.viewModelScope.launch(block = ResumeConsumptionCoroutine(viewModel))
        }
    }
}
