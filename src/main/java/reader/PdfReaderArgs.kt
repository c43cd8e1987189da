/*
 * Carries a PDF book's reader inputs: the shared book, publication and start locator, plus Pdfium
 * preferences and the PDF navigator factory.
 */
package reader

import app.preferences2.PreferencesManager
import org.readium.adapters.pdfium.navigator.PdfiumPreferences
import org.readium.r2.navigator.pdf.PdfNavigatorFactory
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * Narrows the base's star-typed preferencesManager to PdfiumPreferences; initialLocator is exposed
 * as the base's nullable locator.
 */
class PdfReaderArgs(
    bookId: String,
    publication: Publication,
    initialLocator: Locator?,
    override val preferencesManager: PreferencesManager<PdfiumPreferences>,
    val pdfNavigatorFactory: PdfNavigatorFactory,
) : ReaderArguments(bookId, publication, initialLocator)
