/*
 * Wraps OpenContent as a suspend (File, Rights?) callback, so it can be handed to code that yields
 * the opened file and its license rights.
 */
package reader

import com.quadevo.voxa.data.models.ContentItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.lcp.license.model.components.lcp.Rights

internal class DecryptAndOpen(
    private val viewModel: ReaderViewModel,
    private val item: ContentItem,
) : suspend (File, Rights?) -> Unit {
    /**
     * Switches to the main dispatcher before opening, whatever thread the callback is invoked on.
     */
    override suspend fun invoke(file: File, rights: Rights?) {
        withContext(Dispatchers.Main) {
            OpenContent(viewModel, item, file, rights).invoke()
        }
    }
}
