package pageviewer

import androidx.lifecycle.MutableLiveData
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams

/**
 * The page viewer's view model (PageViewerFragment; fr_page_viewer's PdfWebBinding, where it stood
 * as viewer.PdfWebViewModel): the kind of page shown, PDF or web, which picks the view that shows
 * it. It holds what the built callers read; the fragment, still out of the build, reads more.
 */
class PageViewerViewModel(params: PageViewerParams) : BaseViewModel() {
    @JvmField
    val pageType = MutableLiveData(params.type)
}
