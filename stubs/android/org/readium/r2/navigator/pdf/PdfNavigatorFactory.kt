/*
 * Stand-in for Readium's PdfNavigatorFactory (org.readium.kotlin-toolkit, which the registry does
 * not serve): the PDF navigator factory of a publication and its PDF engine; it creates the
 * navigator fragment (PdfNavigatorFragment).
 */
package org.readium.r2.navigator.pdf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.readium.adapters.pdfium.navigator.PdfiumEngineProvider
import org.readium.adapters.pdfium.navigator.PdfiumPreferences
import org.readium.adapters.pdfium.navigator.PdfiumPreferencesEditor
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class PdfNavigatorFactory(val publication: Publication, val pdfEngineProvider: PdfiumEngineProvider) {
    fun createPreferencesEditor(currentPreferences: PdfiumPreferences) = PdfiumPreferencesEditor(currentPreferences)

    fun createFragmentFactory(
        initialLocator: Locator?,
        initialPreferences: PdfiumPreferences = PdfiumPreferences(),
        listener: PdfNavigatorFragment.Listener? = null,
    ): FragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == PdfNavigatorFragment::class.java.name) {
                PdfNavigatorFragment(publication, initialLocator, listener)
            } else {
                super.instantiate(classLoader, className)
            }
    }
}
