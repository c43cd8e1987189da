package reader

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The popup's remove button's job (HighlightMenuClickListener): deletes the highlight. Written from its caller. */
class DeleteHighlightCoroutine(
    private val viewModel: ReaderViewModel,
    private val highlightId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RemoveHighlight(viewModel, highlightId)()
}
