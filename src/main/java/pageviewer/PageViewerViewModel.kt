package pageviewer

import androidx.lifecycle.MutableLiveData
import app.ui.fragment.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.FetchBytesUseCase
import analytics.AnalyticsTracker
import app.pageviewer.AuthenticatedUrlLauncher
import org.koin.core.component.inject
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams
import com.quadevo.voxa.data.models.UseCaseResult
import app.pageviewer2.ExitEvent
import app.pageviewer2.delayedFetch
import app.pageviewer2.fetchData
import kotlinx.coroutines.launch

/**
 * The page viewer's view model (PageViewerFragment; fr_page_viewer's PdfWebBinding, where it stood
 * as viewer.PdfWebViewModel): the page shown ([pdfSource]), its kind, PDF or web, which picks the
 * view that shows it, and a PDF's bytes once loaded. Written from its callers. Koin's kind 8
 * (ViewModelFactories.pageViewerFactory, where it stands as app.pageviewer.PageViewerViewModel)
 * builds it for the page the fragment's parametersOf gives, with the first commit's arguments;
 * the PDF and profile fetches that app.pageviewer2 calls come from Koin, as BaseViewModel's do.
 */
class PageViewerViewModel internal constructor(
    @JvmField val pdfSource: PageViewerParams,
    private val authenticatedUrlLauncher: AuthenticatedUrlLauncher,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    val fetchBytesUseCase: FetchBytesUseCase by inject()

    @JvmField
    val pageType = MutableLiveData(pdfSource.type)

    /** What the page tells its screen (the fragment observes it while shown: app.pageviewer2's ViewerEvent). */
    val contentLiveData = MutableLiveData<Any?>()

    /** The screen's events, as app.pageviewer2's delayedFetch names them. */
    val userState get() = contentLiveData

    /** The profile fetch that delayedFetch runs (it saves the profile the app holds). */
    fun userProfileUseCase(): suspend (Unit) -> UseCaseResult<*> = { getLibraryRepository().fetchUserProfile() }

    /** The PDF's bytes; only a successful download sets them, an error leaves the previous value. */
    val pdfLiveData = MutableLiveData<ByteArray>()

    /** The PDF's bytes, as app.pageviewer2's fetchData names them. */
    val bytes get() = pdfLiveData

    suspend fun loadPdf() = fetchData()

    /**
     * The toolbar's back. A page opened to refresh the user before it is dismissed (the params'
     * default: the payment banner's account page, signed in, where the subscription may change) is
     * left once the profile has been fetched again (delayedFetch, then PageViewerLambda); a page
     * opened without (a link the browser could not open) is left at once.
     */
    override fun navigateBack() {
        if (pdfSource.refreshUserBeforeDismissing) viewModelScope.launch { delayedFetch() } else userState.value = ExitEvent
    }
}
