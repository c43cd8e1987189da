/*
 * Turns highlights into navigator decorations, building each one on the default dispatcher and
 * marking the highlight whose id equals selectedId as selected.
 */
package reader

import com.quadevo.voxa.data.models.Highlight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.navigator.Decoration

class HighlightDecorationsBuilder(
	private val highlights: List<Highlight>,
	private val viewModel: ReaderViewModel,
	private val selectedId: Long?
) : suspend (CoroutineScope) -> List<Decoration> {
	override suspend fun invoke(scope: CoroutineScope): List<Decoration> {
		val result = ArrayList<Decoration>()
		for (highlight in this.highlights) {
			// A null selectedId selects nothing, even for a highlight whose id is also null.
			val isSelected = this.selectedId != null && highlight.id == this.selectedId
			// A highlight whose conversion returns null is skipped, so the result keeps input
			// order but can be shorter.
			withContext(Dispatchers.Default, HighlightDecorationCoroutine(highlight, isSelected, null) as suspend CoroutineScope.() -> Decoration?)?.let {
				result.add(it)
			}
		}
		return result
	}
}
