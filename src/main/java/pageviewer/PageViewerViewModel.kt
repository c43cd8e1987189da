package pageviewer

import androidx.lifecycle.MutableLiveData
import app.ui.fragment.BaseViewModel
import app.usecase.FetchBytesUseCase
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams
import app.pageviewer2.fetchData

/**
 * The page viewer's view model (PageViewerFragment; fr_page_viewer's PdfWebBinding, where it stood
 * as viewer.PdfWebViewModel): the page shown ([pdfSource]), its kind, PDF or web, which picks the
 * view that shows it, and a PDF's bytes once loaded. Written from its callers.
 */
class PageViewerViewModel(
    @JvmField val pdfSource: PageViewerParams,
    val fetchBytesUseCase: FetchBytesUseCase,
) : BaseViewModel() {
    @JvmField
    val pageType = MutableLiveData(pdfSource.type)

    /** What the page tells its screen (the fragment observes it while shown). */
    val contentLiveData = MutableLiveData<Any?>()

    /** The PDF's bytes; only a successful download sets them, an error leaves the previous value. */
    val pdfLiveData = MutableLiveData<ByteArray>()

    /** The PDF's bytes, as app.pageviewer2's fetchData names them. */
    val bytes get() = pdfLiveData

    suspend fun loadPdf() = fetchData()
}
