package reader

import app.preferences2.PreferencesManager
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * Shared reader inputs: the book, its publication, where to open it and its navigator preferences.
 * Nothing is checked here, so each subclass checks what it needs. (Kotlin and sealed, so that the
 * reader can tell EPUB and PDF apart exhaustively.)
 */
sealed class ReaderArguments(
    val bookId: String,
    val publication: Publication,
    val locator: Locator?,
) {
    abstract val preferencesManager: PreferencesManager<*>
}
