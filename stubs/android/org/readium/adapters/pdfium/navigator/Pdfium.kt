/*
 * Stand-in for Readium's Pdfium adapter configuration (org.readium.kotlin-toolkit, which the
 * registry does not serve): the engine provider, the PDF preferences (none are kept yet), their
 * serializer, filters and editor.
 */
package org.readium.adapters.pdfium.navigator

import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.PreferencesFilter
import org.readium.r2.navigator.preferences.PreferencesSerializer

class PdfiumEngineProvider

class PdfiumPreferences : Configurable.Preferences<PdfiumPreferences> {
    override fun plus(other: PdfiumPreferences) = other
    override fun equals(other: Any?) = other is PdfiumPreferences
    override fun hashCode() = 0
}

class PdfiumPreferencesSerializer : PreferencesSerializer<PdfiumPreferences> {
    override fun serialize(preferences: PdfiumPreferences) = "{}"
    override fun deserialize(preferences: String) = PdfiumPreferences()
}

object PdfiumSharedPreferencesFilter : PreferencesFilter<PdfiumPreferences> {
    override fun filter(preferences: PdfiumPreferences) = preferences
}

object PdfiumPublicationPreferencesFilter : PreferencesFilter<PdfiumPreferences> {
    override fun filter(preferences: PdfiumPreferences) = preferences
}

class PdfiumPreferencesEditor(val preferences: PdfiumPreferences)
