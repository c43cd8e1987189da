package app.content.ui

import androidx.compose.runtime.Composer
import app.ui.content.ContentScope

/**
 * Shared single instance, so every caller passes the same lambda and scope is never read.
 */
object SkippableContent : (ContentScope, Composer, Int) -> Unit {
    override fun invoke(scope: ContentScope, composer: Composer, i: Int) {
        // Empty content: only skips its group when nothing changed
        if ((i and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
