/*
 * Saves a bookmark for the current content item at the given locator with the note, stamped with
 * the current moment as an instant string. On success it shows a confirmation, logs an analytics
 * event and reloads the bookmarks; on any other result nothing more happens.
 */
package reader

import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.EBookBookmark
import com.quadevo.voxa.data.models.UseCaseResult
import app.ui.fragment.ShowMessage
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.shared.publication.Locator
import app.network.StringResource
import java.time.LocalDateTime
import java.time.ZoneId

class SaveBookmarkAction(
	private val viewModel: ReaderViewModel,
	private val locator: Locator,
	private val note: String
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Without a current item or an item id, no bookmark is saved.
		val currentItem = viewModel.contentItem ?: return
		val newItemId = currentItem.id ?: return
		// Local time is placed in the system zone and converted to an instant, so the stored
		// string is in UTC.
		val instant = LocalDateTime.now()
			.atZone(ZoneId.systemDefault())
			.toInstant()
		val bookmark = EBookBookmark(
			null,
			newItemId,
			locator,
			instant.toString(),
			note
		)
		val result = viewModel.addBookmarkUseCase.saveBookmark(bookmark)

		if (result is UseCaseResult.Success) {
			viewModel.events.value = ShowMessage(
				StringResource(R.string.ui4_bookmarks_bookmark_saved)
			)
			viewModel.contentItem?.let { viewModel.analyticsManager.logAddBookmark(it) }
			viewModel.loadingRun(false, LoadBookmarks(viewModel))
		}
	}
}
