/*
 * Stand-in for Readium's EPUB navigator configuration (org.readium.kotlin-toolkit, which the
 * registry does not serve): the navigator factory of a publication, the EPUB preferences (of
 * Readium's, those the reader's settings panel edits: a value set wins over an unset one; the
 * navigator applies only the font size and the theme), their JSON serializer and filters (the
 * shared scope keeps all, the publication's scope none), and the preferences editor, which tells
 * the publication's layout and edits each preference; the factory creates the navigator fragment (EpubNavigatorFragment).
 */
package org.readium.r2.navigator.epub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.json.JSONObject
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.ColumnCount
import org.readium.r2.navigator.preferences.EnumPreference
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.ImageFilter
import org.readium.r2.navigator.preferences.Preference
import org.readium.r2.navigator.preferences.RangePreference
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme
import kotlin.math.roundToInt
import org.readium.r2.navigator.preferences.PreferencesFilter
import org.readium.r2.navigator.preferences.PreferencesSerializer
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.epub.EpubLayout

/**
 * Holds fewer preferences than Readium's EpubPreferences, which also has others such as background
 * and text colour, font weight, hyphens, language, reading progression and spread.
 */
data class EpubPreferences(
    val fontSize: Double? = null,
    val theme: Theme? = null,
    val fontFamily: FontFamily? = null,
    val columnCount: ColumnCount? = null,
    val publisherStyles: Boolean? = null,
    val lineHeight: Double? = null,
    val letterSpacing: Double? = null,
    val wordSpacing: Double? = null,
    val paragraphSpacing: Double? = null,
    val paragraphIndent: Double? = null,
    val pageMargins: Double? = null,
    val scroll: Boolean? = null,
    val imageFilter: ImageFilter? = null,
    val verticalText: Boolean? = null,
    val textAlign: TextAlign? = null,
) : Configurable.Preferences<EpubPreferences> {
    override fun plus(other: EpubPreferences) = EpubPreferences(
        other.fontSize ?: fontSize, other.theme ?: theme, other.fontFamily ?: fontFamily,
        other.columnCount ?: columnCount, other.publisherStyles ?: publisherStyles,
        other.lineHeight ?: lineHeight, other.letterSpacing ?: letterSpacing,
        other.wordSpacing ?: wordSpacing, other.paragraphSpacing ?: paragraphSpacing,
        other.paragraphIndent ?: paragraphIndent, other.pageMargins ?: pageMargins,
        other.scroll ?: scroll, other.imageFilter ?: imageFilter,
        other.verticalText ?: verticalText, other.textAlign ?: textAlign,
    )
}

class EpubPreferencesSerializer : PreferencesSerializer<EpubPreferences> {
    override fun serialize(preferences: EpubPreferences) = JSONObject().apply {
        preferences.fontSize?.let { put("fontSize", it) }
        preferences.theme?.let { put("theme", it.name.lowercase()) }
        preferences.fontFamily?.let { put("fontFamily", it.name) }
        preferences.columnCount?.let { put("columnCount", it.name.lowercase()) }
        preferences.publisherStyles?.let { put("publisherStyles", it) }
        preferences.lineHeight?.let { put("lineHeight", it) }
        preferences.letterSpacing?.let { put("letterSpacing", it) }
        preferences.wordSpacing?.let { put("wordSpacing", it) }
        preferences.paragraphSpacing?.let { put("paragraphSpacing", it) }
        preferences.paragraphIndent?.let { put("paragraphIndent", it) }
        preferences.pageMargins?.let { put("pageMargins", it) }
        preferences.scroll?.let { put("scroll", it) }
        preferences.imageFilter?.let { put("imageFilter", it.name.lowercase()) }
        preferences.verticalText?.let { put("verticalText", it) }
        preferences.textAlign?.let { put("textAlign", it.name.lowercase()) }
    }.toString()

    override fun deserialize(preferences: String) = JSONObject(preferences).let { json ->
        fun double(key: String) = json.optDouble(key).takeUnless { it.isNaN() }
        fun boolean(key: String) = if (json.has(key)) json.getBoolean(key) else null
        fun name(key: String) = json.optString(key).takeIf { it.isNotEmpty() }
        EpubPreferences(
            double("fontSize"),
            name("theme")?.let { Theme.valueOf(it.uppercase()) },
            name("fontFamily")?.let { FontFamily(it) },
            name("columnCount")?.let { ColumnCount.valueOf(it.uppercase()) },
            boolean("publisherStyles"), double("lineHeight"), double("letterSpacing"),
            double("wordSpacing"), double("paragraphSpacing"), double("paragraphIndent"),
            double("pageMargins"), boolean("scroll"),
            name("imageFilter")?.let { ImageFilter.valueOf(it.uppercase()) },
            boolean("verticalText"),
            name("textAlign")?.let { TextAlign.valueOf(it.uppercase()) },
        )
    }
}

/**
 * Keeps every preference here, while Readium's shared filter drops the ones tied to one
 * publication, such as reading progression, language, spread and vertical text.
 */
object EpubSharedPreferencesFilter : PreferencesFilter<EpubPreferences> {
    override fun filter(preferences: EpubPreferences) = preferences
}

/**
 * Always gives empty preferences in this stub, while Readium's publication filter keeps the
 * publication-specific ones that the shared filter drops.
 */
object EpubPublicationPreferencesFilter : PreferencesFilter<EpubPreferences> {
    override fun filter(preferences: EpubPreferences) = EpubPreferences()
}

/**
 * The editor of the current preferences: each preference sets its value in [preferences] (the
 * ranges and steps are Readium's); the caller then submits or stores them.
 */
class EpubPreferencesEditor(initialPreferences: EpubPreferences, val layout: EpubLayout) {
    var preferences: EpubPreferences = initialPreferences
        private set

    private open inner class Item<T>(
        val get: (EpubPreferences) -> T?,
        val default: T,
        val put: EpubPreferences.(T?) -> EpubPreferences,
    ) : Preference<T> {
        override val value: T? get() = get(preferences)
        override val effectiveValue: T get() = value ?: default
        /**
         * Always true here, while in Readium whether a preference takes effect depends on the
         * others, for example letter spacing only when publisher styles are off.
         */
        override val isEffective: Boolean get() = true
        override fun set(value: T?) { preferences = preferences.put(value) }
    }

    private inner class Choice<T>(override val supportedValues: List<T>, get: (EpubPreferences) -> T?, default: T, put: EpubPreferences.(T?) -> EpubPreferences) :
        Item<T>(get, default, put), EnumPreference<T>

    private inner class Range(override val supportedRange: ClosedRange<Double>, val step: Double, get: (EpubPreferences) -> Double?, default: Double, put: EpubPreferences.(Double?) -> EpubPreferences) :
        Item<Double>(get, default, put), RangePreference<Double> {
        override fun increment() = set((effectiveValue + step).coerceAtMost(supportedRange.endInclusive))
        override fun decrement() = set((effectiveValue - step).coerceAtLeast(supportedRange.start))
        override fun formatValue(value: Double) = "${(value * 100).roundToInt()}%"
    }

    val fontFamily: Preference<FontFamily?> = Item({ it.fontFamily }, null) { copy(fontFamily = it) }
    val columnCount: EnumPreference<ColumnCount> = Choice(ColumnCount.values().toList(), { it.columnCount }, ColumnCount.AUTO) { copy(columnCount = it) }
    val publisherStyles: Preference<Boolean> = Item({ it.publisherStyles }, true) { copy(publisherStyles = it) }
    val fontSize: RangePreference<Double> = Range(0.1..5.0, 0.1, { it.fontSize }, 1.0) { copy(fontSize = it) }
    val theme: EnumPreference<Theme> = Choice(Theme.values().toList(), { it.theme }, Theme.LIGHT) { copy(theme = it) }
    val lineHeight: RangePreference<Double> = Range(1.0..2.0, 0.1, { it.lineHeight }, 1.2) { copy(lineHeight = it) }
    val letterSpacing: RangePreference<Double> = Range(0.0..1.0, 0.1, { it.letterSpacing }, 0.0) { copy(letterSpacing = it) }
    val wordSpacing: RangePreference<Double> = Range(0.0..1.0, 0.1, { it.wordSpacing }, 0.0) { copy(wordSpacing = it) }
    val paragraphSpacing: RangePreference<Double> = Range(0.0..2.0, 0.1, { it.paragraphSpacing }, 0.0) { copy(paragraphSpacing = it) }
    val paragraphIndent: RangePreference<Double> = Range(0.0..3.0, 0.2, { it.paragraphIndent }, 0.0) { copy(paragraphIndent = it) }
    val pageMargins: RangePreference<Double> = Range(1.0..4.0, 0.3, { it.pageMargins }, 1.0) { copy(pageMargins = it) }
    val scroll: Preference<Boolean> = Item({ it.scroll }, false) { copy(scroll = it) }
    val imageFilter: EnumPreference<ImageFilter?> = Choice(listOf(null) + ImageFilter.values(), { it.imageFilter }, null) { copy(imageFilter = it) }
    val verticalText: Preference<Boolean> = Item({ it.verticalText }, false) { copy(verticalText = it) }
    val textAlign: EnumPreference<TextAlign> = Choice(TextAlign.values().toList(), { it.textAlign }, TextAlign.START) { copy(textAlign = it) }
}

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
