/*
 * Adapts a download callback that takes an item, then an optional action, onto the view model. It
 * swaps the arguments so that onDownloadAction receives the action first and the item second.
 */
package library.ui

import app.library.ui.LibraryFilteredListViewModel as LibraryViewModel
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to LibraryViewModel.onDownloadButtonClick.
class DownloadActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Any? {

    /**
     * The action may be null and is forwarded unchanged.
     */
    override fun invoke(p1: ContentItem, p2: DownloadIndicatorWithTextModel.Action?) {
        (receiver as LibraryViewModel).onDownloadAction(p2, p1)
    }
}
