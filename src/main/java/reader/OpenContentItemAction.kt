/*
 * Opens a content item from the cache. It posts a loading status, then passes the download manager
 * a progress callback, a decrypt-and-open step for the item and the reader load sequence.
 */
package reader

import app.contentsection.viewmodel.DispatchLambda
import com.quadevo.voxa.data.models.ContentItem
import kotlinx.coroutines.CoroutineScope

class OpenContentItemAction(
	private val viewModel: ReaderViewModel,
	private val item: ContentItem
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.mutableStatusMessage.value = "Loading..."
		viewModel.ebookDownloadManager.value.showCachedPublication(
			item,
			{ progress -> DispatchLambda(20, viewModel)(progress) },
			DecryptAndOpen(viewModel, item),
			ReaderLoadSequence(viewModel)
		)
	}
}
