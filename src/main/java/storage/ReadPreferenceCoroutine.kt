/*
 * Removes the string preference stored under key in a single DataStore edit, and leaves
 * preferences unchanged when the key is absent.
 */
package storage

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun PreferenceStore.editPreference(key: String) {
    with(PreferenceStore) {
        context.dataStore.edit { preferences ->
            preferences.remove(stringPreferencesKey(key))
        }
    }
}
