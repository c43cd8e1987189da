/*
 * Stand-in for Readium's EPUB navigator configuration (org.readium.kotlin-toolkit, which the
 * registry does not serve): the navigator factory of a publication, the EPUB preferences (of
 * Readium's, the font size and the theme: a value set wins over an unset one), their JSON
 * serializer and filters (the shared scope keeps both, the publication's scope none), and the preferences editor, which tells the
 * publication's layout; the factory creates the navigator fragment (EpubNavigatorFragment).
 */
package org.readium.r2.navigator.epub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.json.JSONObject
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.Theme
import org.readium.r2.navigator.preferences.PreferencesFilter
import org.readium.r2.navigator.preferences.PreferencesSerializer
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.epub.EpubLayout

data class EpubPreferences(val fontSize: Double? = null, val theme: Theme? = null) : Configurable.Preferences<EpubPreferences> {
    override fun plus(other: EpubPreferences) = EpubPreferences(other.fontSize ?: fontSize, other.theme ?: theme)
}

class EpubPreferencesSerializer : PreferencesSerializer<EpubPreferences> {
    override fun serialize(preferences: EpubPreferences) = JSONObject().apply {
        preferences.fontSize?.let { put("fontSize", it) }
        preferences.theme?.let { put("theme", it.name.lowercase()) }
    }.toString()

    override fun deserialize(preferences: String) = JSONObject(preferences).let { json ->
        EpubPreferences(
            json.optDouble("fontSize").takeUnless { it.isNaN() },
            json.optString("theme").takeIf { it.isNotEmpty() }?.let { Theme.valueOf(it.uppercase()) },
        )
    }
}

object EpubSharedPreferencesFilter : PreferencesFilter<EpubPreferences> {
    override fun filter(preferences: EpubPreferences) = preferences
}

object EpubPublicationPreferencesFilter : PreferencesFilter<EpubPreferences> {
    override fun filter(preferences: EpubPreferences) = EpubPreferences()
}

class EpubPreferencesEditor(val preferences: EpubPreferences, val layout: EpubLayout)

class EpubNavigatorFactory(val publication: Publication) {
    fun createFragmentFactory(
        initialLocator: Locator?,
        initialPreferences: EpubPreferences = EpubPreferences(),
        listener: EpubNavigatorFragment.Listener? = null,
        configuration: EpubNavigatorFragment.Configuration = EpubNavigatorFragment.Configuration(),
    ): FragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == EpubNavigatorFragment::class.java.name) {
                EpubNavigatorFragment(publication, initialLocator, initialPreferences, listener, configuration)
            } else {
                super.instantiate(classLoader, className)
            }
    }


    fun createPreferencesEditor(currentPreferences: EpubPreferences) =
        EpubPreferencesEditor(currentPreferences, publication.layout)
}
