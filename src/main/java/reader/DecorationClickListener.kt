/*
 * Handles taps on navigator decorations. When the tapped decoration carries a positive id and a
 * rectangle, it schedules the highlight popup for that id, and the popup runs once the fragment's
 * view is resumed.
 */
package reader

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.navigator.DecorableNavigator

class DecorationClickListener(
	private val fragment: BaseReaderFragment
) : DecorableNavigator.Listener {
	override fun onDecorationActivated(
		event: DecorableNavigator.OnActivatedEvent
	): Boolean {

		val navigatorId = event.decoration.extras["id"] as Long
		// An id of zero or below means no highlight, so the tap is not consumed and false is
		// returned.
		val decorationId = navigatorId.takeIf { it > 0L }

		if (decorationId != null) {
			val rect = event.rect
			if (rect != null) {
				fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(
					ShowHighlightPopupCoroutine(fragment, decorationId, rect, null) as suspend CoroutineScope.() -> Unit
				)
			}
			// A highlight tap is reported as handled even when no rectangle was given and no popup
			// was shown.
			return true
		}

		return false
	}
}
