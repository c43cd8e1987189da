/*
 * Adapts a download callback that takes the item and then the action to
 * ContentDetailViewModel.onDownloadAction, which takes the same two values in reverse order.
 */
package app.content.detail

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action
import com.quadevo.voxa.data.models.ContentItem

class DownloadActionRef(
    private val viewModel: ContentDetailViewModel,
) : (ContentItem, Action) -> Unit {

    override fun invoke(item: ContentItem, action: Action) {
        viewModel.onDownloadAction(action, item)
    }
}
