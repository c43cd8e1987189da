package app.library

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem

/**
 * Adapter for function reference to (ContentItem, DownloadIndicatorWithTextModel.Action?)->Unit.
 */
class DownloadActionAdapter(private val receiver: StartedLibraryViewModel) : (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Unit {
    override fun invoke(p1: ContentItem, p2: DownloadIndicatorWithTextModel.Action?) {
        // The receiver takes the action first and the item second, so the order is swapped here; a
        // null action passes through as is.
        receiver.onDownloadAction(p2, p1)
    }
}
