/*
 * Stand-in for Readium's navigator preference types (org.readium.kotlin-toolkit, which the
 * registry does not serve): preferences that combine (the right side wins), filters that keep
 * the keys a scope stores, and serializers to and from JSON text.
 */
package org.readium.r2.navigator.preferences

interface Configurable {
    interface Preferences<P : Preferences<P>> {
        operator fun plus(other: P): P
    }
}

fun interface PreferencesFilter<P> {
    fun filter(preferences: P): P
}

interface PreferencesSerializer<P> {
    fun serialize(preferences: P): String
    fun deserialize(preferences: String): P
}
