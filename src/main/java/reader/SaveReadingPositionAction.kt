/*
 * Records the reading position after a ten-second wait. It either starts a new visit or updates
 * the latest visit, depending on the item and how far the position moved.
 */
package reader

import com.quadevo.voxa.data.models.Visit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.readium.r2.shared.publication.Locator
import kotlin.math.abs

class SaveReadingPositionAction(
	private val viewModel: ReaderViewModel,
	private val locator: Locator
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Only record the position once the reader has stayed on it for a while
		delay(10000L)
		// Locators without a position are ignored.
		val position = locator.locations.position ?: return

		val currentVisit = viewModel.sessionManager.getVisits()?.lastOrNull()

		val locatorJson = locator.toJSON().toString()

		val currentItem = viewModel.contentItem

		// A new visit starts when there is none, when the last one belongs to another item, or
		// when the position moved by two or more. For example, with remainedAt 40, position 41
		// updates in place but 42 saves a new visit.
		if (currentVisit == null || currentVisit.resourceId != currentItem?.id || abs(position.toLong() - currentVisit.remainedAt) >= 2) {

			// With no current item, a new position is not recorded at all.
			if (currentItem != null) {
				val newVisit = Visit(
					null,
					position.toLong(),
					position.toLong(),
					currentItem.id,
					null,
					locatorJson,
					currentItem.welrezoId
				)
				viewModel.sessionManager.saveVisit(newVisit)
			}

		} else {
			viewModel.sessionManager.updateVisit(position.toLong(), locatorJson)
		}
	}
}
