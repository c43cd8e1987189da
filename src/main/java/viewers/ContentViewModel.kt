package viewers

import androidx.lifecycle.ViewModel
import com.quadevo.voxa.data.models.PageViewerParams

/**
 * The view model of a content item's options dialog (dialogs.ContentOptionsDialog):
 * app.core.dispatch.SwitchLambda's case 23 reads the document URL from its current UI state and
 * opens it in the page viewer. No file holds more of it, nor a class that extends it.
 */
abstract class ContentViewModel : ViewModel() {
    abstract val uiState: UiState

    abstract fun openPageViewer(params: PageViewerParams)

    /** The dialog's UI state; current() is its present value. */
    interface UiState {
        fun current(): Snapshot
    }

    interface Snapshot {
        val documentUrl: String
    }
}
