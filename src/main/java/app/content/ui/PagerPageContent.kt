/*
 * Renders one pager page by passing pageContent the item at that page index and the index itself.
 * The page must be within items.
 */
package app.content.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

class PagerPageContent<T>(
    private val pageContent: @Composable (T, Int) -> Unit,
    private val items: List<T>
) {
    @Composable
    fun PagerScope.renderPage(page: Int) {
        pageContent(items[page], page)
    }
}
