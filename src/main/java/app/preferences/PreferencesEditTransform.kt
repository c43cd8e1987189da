/*
 * Runs an edit transform on an unfrozen MutablePreferences copy of editState and returns that
 * copy.
 */
package app.preferences

import java.util.Collections

suspend fun transformPreferences(
    editState: Preferences,
    transform: suspend (MutablePreferences) -> Unit,
): MutablePreferences {
    val map = Collections.unmodifiableMap((editState as MutablePreferences).preferences)
    // toMutableMap copies the entries, so the transform writes to the copy and not to editState's
    // map.
    val mutableMap = map.toMutableMap()
    val mutablePreferences = MutablePreferences(mutableMap, false)
    transform(mutablePreferences)
    return mutablePreferences
}
