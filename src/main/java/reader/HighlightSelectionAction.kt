/*
 * Applies a color chosen in the highlight popup. With an existing highlight id it asks the view
 * model to recolor that highlight; otherwise it creates a highlight from the navigator's current
 * text selection. In both cases any open popup window is then dismissed.
 */
package reader

import com.quadevo.voxa.data.models.HighlightColor
import kotlinx.coroutines.CoroutineScope
import org.readium.r2.navigator.SelectableNavigator
import org.readium.r2.navigator.Selection

class HighlightSelectionAction(
	private val highlightId: Long?,
	private val fragment: BaseReaderFragment,
	private val color: HighlightColor
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		var selectableNavigator: SelectableNavigator? = null
		var selectedLocator: Selection?
		if (this.highlightId != null) {
			this.fragment.viewModel.launchUpdateColor(this.color, this.highlightId)
		} else {
			selectableNavigator = this.fragment.navigator as? SelectableNavigator

			// If the navigator cannot select text, nothing is created and only the popup is
			// dismissed.
			if (selectableNavigator != null) {
				selectedLocator = selectableNavigator.currentSelection()
			} else {
				selectedLocator = null
			}

			if (selectableNavigator != null) {
				if (selectedLocator != null) {
					this.fragment.viewModel.launchCreateHighlight(this.color, selectedLocator.locator)
				}

				// The selection is cleared whenever the navigator is selectable, even when there
				// was no selection and no highlight was created.
				selectableNavigator.clearSelection()
			}
		}

		val popupWindow = this.fragment.popupWindow
		if (popupWindow != null) {
			popupWindow.dismiss()
		}
	}
}
