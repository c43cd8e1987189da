/*
 * Saves a highlight's locator into the reader view model; a highlight without a locator changes
 * nothing.
 */
package app.highlight

import reader.ReaderViewModel
import com.quadevo.voxa.data.models.Highlight

class HighlightLocatorNavigator(private val receiver: ReaderViewModel) : (Highlight) -> Unit {
    override fun invoke(highlight: Highlight) {
        highlight.locator?.let { locator ->
            receiver.saveLocator(locator)
        }
    }
}
