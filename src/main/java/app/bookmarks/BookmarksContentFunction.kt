/*
 * Draws Compose content by kind: kind 0 shows a ContentCard for the fragment's content item, and
 * any other kind wraps that same kind 0 content in AppTheme.
 */
package app.bookmarks

import androidx.compose.runtime.Composable
import app.compose2.ContentCard
import app.ui.theme.AppTheme
import com.quadevo.voxa.core.player.bookmarks.BookmarksFragment

class BookmarksContentFunction(private val fragment: BookmarksFragment, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                ContentCard(fragment.getContentItem())
            }
            else -> {
                AppTheme {
                    BookmarksContentFunction(fragment, 0)()
                }
            }
        }
    }
}
