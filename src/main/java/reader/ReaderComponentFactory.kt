/*
 * Builds one navigator helper chosen by caseIndex: 0 gives the highlight action-mode callback, 1
 * the decoration tap listener, and 2 edge-tap navigation.
 */
package reader

import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.util.EdgeTapNavigation

class ReaderComponentFactory(
	private val fragment: BaseReaderFragment,
	private val caseIndex: Int
) : Function0<Any> {
	override fun invoke(): Any {
		return when (caseIndex) {
			0 -> HighlightActionModeCallback(fragment)
			1 -> DecorationClickListener(fragment)
			2 -> EdgeTapNavigation(
				fragment.navigator as VisualNavigator
			)
			else -> {
				// Any other index closes the fragment and returns Unit instead of a component.
				BaseReaderFragment.close(fragment)
				Unit
			}
		}
	}
}
