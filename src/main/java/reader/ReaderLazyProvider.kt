/*
 * Supplies reader values by caseIndex. Index 0 gives the current highlights or an empty list; any
 * other index builds a PreferenceFlow from a snapshot flow over case 0, the session timer and a
 * highlights combine transform.
 */
package reader

import combine.HighlightsCombineTransform
import flows.PreferenceFlow

class ReaderLazyProvider(
	private val viewModel: ReaderViewModel,
	private val caseIndex: Int
) : () -> Any {
	override fun invoke(): Any {
		return when (caseIndex) {
			0 -> viewModel.currentHighlights() ?: emptyList<Any?>()
			else -> PreferenceFlow(
				androidx.compose.runtime.snapshotFlow(ReaderLazyProvider(viewModel, 0)),
				viewModel.sessionTimer,
				HighlightsCombineTransform(viewModel),
				1
			)
		}
	}
}
