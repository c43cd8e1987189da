/*
 * Stand-in for Readium's navigator preference types (org.readium.kotlin-toolkit, which the
 * registry does not serve): preferences that combine (the right side wins), filters that keep
 * the keys a scope stores, serializers to and from JSON text, and what a navigator that takes
 * preferences offers (its settings, and new preferences submitted to it), and the reading themes.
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
