/*
 * Applies the edit transform, then sets the result's frozen flag; the result must be a
 * MutablePreferences.
 */
package app.preferences

suspend fun collectPreferencesEdit(
    collectedValue: Preferences,
    transform: suspend (Preferences) -> Preferences,
): Preferences {
    val result = transform(collectedValue)
    (result as MutablePreferences).frozen.set(true)
    return result
}
