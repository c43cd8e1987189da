/*
 * Stand-in for Readium's EPUB navigator configuration (org.readium.kotlin-toolkit, which the
 * registry does not serve): the navigator factory of a publication, the EPUB preferences (none
 * are kept yet), their serializer and filters, and the preferences editor, which tells the
 * publication's layout.
 */
package org.readium.r2.navigator.epub

import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.PreferencesFilter
import org.readium.r2.navigator.preferences.PreferencesSerializer
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.epub.EpubLayout

class EpubPreferences : Configurable.Preferences<EpubPreferences> {
    override fun plus(other: EpubPreferences) = other
    override fun equals(other: Any?) = other is EpubPreferences
    override fun hashCode() = 0
}

class EpubPreferencesSerializer : PreferencesSerializer<EpubPreferences> {
    override fun serialize(preferences: EpubPreferences) = "{}"
    override fun deserialize(preferences: String) = EpubPreferences()
}

object EpubSharedPreferencesFilter : PreferencesFilter<EpubPreferences> {
    override fun filter(preferences: EpubPreferences) = preferences
}

object EpubPublicationPreferencesFilter : PreferencesFilter<EpubPreferences> {
    override fun filter(preferences: EpubPreferences) = preferences
}

class EpubPreferencesEditor(val preferences: EpubPreferences, val layout: EpubLayout)

class EpubNavigatorFactory(val publication: Publication) {
    fun createPreferencesEditor(currentPreferences: EpubPreferences) =
        EpubPreferencesEditor(currentPreferences, publication.layout)
}
