package combine

import com.quadevo.voxa.data.models.Highlight
import kotlinx.coroutines.coroutineScope
import org.readium.r2.navigator.Decoration
import reader.HighlightDecorationsBuilder
import reader.ReaderViewModel

/**
 * The reader's highlights with the one whose popup is open (ReaderLazyProvider's combine), as the
 * navigator draws them. Written from its caller.
 */
class HighlightsCombineTransform(private val viewModel: ReaderViewModel) : suspend (Any, Long?) -> List<Decoration> {
    override suspend fun invoke(highlights: Any, selectedId: Long?): List<Decoration> =
        coroutineScope(HighlightDecorationsBuilder(highlights as List<Highlight>, viewModel, selectedId))
}
