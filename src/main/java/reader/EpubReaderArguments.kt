/*
 * Carries an EPUB book's reader inputs: the shared book, publication and start locator, plus EPUB
 * preferences and the EPUB navigator factory.
 */
package reader

import app.preferences2.PreferencesManager
import org.readium.r2.navigator.epub.EpubNavigatorFactory
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * Narrows the base's star-typed preferencesManager to EpubPreferences; initialLocator is exposed
 * as the base's nullable locator.
 */
class EpubReaderArguments(
    bookId: String,
    publication: Publication,
    initialLocator: Locator?,
    override val preferencesManager: PreferencesManager<EpubPreferences>,
    val navigatorFactory: EpubNavigatorFactory,
) : ReaderArguments(bookId, publication, initialLocator)
