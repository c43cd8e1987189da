/*
 * Makes the item the reader's current content, loads its highlights and opens the publication file
 * with its rights.
 */
package reader

import com.quadevo.voxa.data.models.ContentItem
import java.io.File
import org.readium.r2.lcp.license.model.components.lcp.Rights

internal class OpenContent(
    private val viewModel: ReaderViewModel,
    private val item: ContentItem,
    private val file: File,
    private val rights: Rights?,
) {
    suspend operator fun invoke() {
        // contentItem must be set first, because loadHighlights and the other reader actions
        // return early when it is null or has no id.
        viewModel.contentItem = item
        viewModel.loadHighlights()
        viewModel.openPublication(file, rights)
    }
}
