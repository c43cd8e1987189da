/*
 * Stand-in for Readium's PdfNavigatorFactory (org.readium.kotlin-toolkit, which the registry does
 * not serve): the PDF navigator factory of a publication and its PDF engine.
 */
package org.readium.r2.navigator.pdf

import org.readium.adapters.pdfium.navigator.PdfiumEngineProvider
import org.readium.adapters.pdfium.navigator.PdfiumPreferences
import org.readium.adapters.pdfium.navigator.PdfiumPreferencesEditor
import org.readium.r2.shared.publication.Publication

class PdfNavigatorFactory(val publication: Publication, val pdfEngineProvider: PdfiumEngineProvider) {
    fun createPreferencesEditor(currentPreferences: PdfiumPreferences) = PdfiumPreferencesEditor(currentPreferences)
}
