/*
 * Stand-in for Readium's navigator preference types (org.readium.kotlin-toolkit, which the
 * registry does not serve): preferences that combine (the right side wins), filters that keep
 * the keys a scope stores, serializers to and from JSON text, and what a navigator that takes
 * preferences offers (its settings, and new preferences submitted to it), the reading themes, and
 * an editor's preferences (set, cleared, toggled, stepped) with the value types they take.
 */
package org.readium.r2.navigator.preferences

import kotlinx.coroutines.flow.StateFlow

interface Configurable<S : Configurable.Settings, P : Configurable.Preferences<P>> {
    interface Settings

    interface Preferences<P : Preferences<P>> {
        operator fun plus(other: P): P
    }

    val settings: StateFlow<S>

    fun submitPreferences(preferences: P)
}

fun interface PreferencesFilter<P> {
    fun filter(preferences: P): P
}

interface PreferencesSerializer<P> {
    fun serialize(preferences: P): String
    fun deserialize(preferences: String): P
}

enum class Theme { LIGHT, DARK, SEPIA }

/** One preference of an editor: its value set (null: unset), the value in effect, and a way to set it. */
interface Preference<T> {
    val value: T?
    val effectiveValue: T
    val isEffective: Boolean
    fun set(value: T?)
}

interface EnumPreference<T> : Preference<T> {
    val supportedValues: List<T>
}

interface RangePreference<T : Comparable<T>> : Preference<T> {
    val supportedRange: ClosedRange<T>
    fun increment()
    fun decrement()
    fun formatValue(value: T): String
}

fun <T> Preference<T>.clear() = set(null)

fun Preference<Boolean>.toggle() = set(!(value ?: effectiveValue))

data class FontFamily(val name: String) {
    companion object {
        val SERIF = FontFamily("serif")
        val SANS_SERIF = FontFamily("sans-serif")
        val MONOSPACE = FontFamily("monospace")
    }
}

data class Color(val int: Int)

enum class ColumnCount { AUTO, ONE, TWO }

enum class ImageFilter { DARKEN, INVERT }

enum class TextAlign { CENTER, JUSTIFY, START, END, LEFT, RIGHT }
