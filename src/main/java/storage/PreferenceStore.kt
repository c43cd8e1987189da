package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferences store editPreference (ReadPreferenceCoroutine.kt) removes a string preference
 * from: its context, and the companion's Context.dataStore, a Preferences DataStore. Written from
 * its caller; the store's file name is this class's own.
 */
class PreferenceStore(val context: Context) {
    companion object {
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preference_store")
    }
}
