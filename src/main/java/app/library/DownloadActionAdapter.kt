package app.library

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem

/**
 * Adapter for function reference to (ContentItem, DownloadIndicatorWithTextModel.Action?)->Unit.
 */
class DownloadActionAdapter(private val receiver: StartedLibraryViewModel) : (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Unit {
    /** As the compiler builds a bound reference: only the receiver is kept (ToolbarContentComposable). */
    @Suppress("UNUSED_PARAMETER")
    constructor(arity: Int, receiver: StartedLibraryViewModel, owner: Class<*>, name: String, signature: String, flags: Int) :
        this(receiver)

    override fun invoke(p1: ContentItem, p2: DownloadIndicatorWithTextModel.Action?) {
        // The receiver takes the action first and the item second, so the order is swapped here; a
        // null action passes through as is.
        receiver.onDownloadAction(p2, p1)
    }
}
