/*
 * Keeps reader preferences in a DataStore as serialized strings: one shared entry per preferences
 * class and one entry per book. Observing a book merges both entries into a state flow and returns
 * it in a PreferencesManager whose writes go back through updatePreferences, which splits the
 * preferences with the two filters.
 */
package app.preferences2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.navigator.preferences.PreferencesFilter
import org.readium.r2.navigator.preferences.PreferencesSerializer

open class PreferencesRepository<P : Configurable.Preferences<P>>(
    private val dataSource: DataStore<Preferences>,
    private val preferencesClass: KClass<P>,
    private val inputFilter: PreferencesFilter<P>,
    private val outputFilter: PreferencesFilter<P>,
    private val serializer: PreferencesSerializer<P>,
    private val preferences: P) 
{
    /**
     * Two separate transactions: collectors of dataSource.data may briefly see the new shared
     * entry beside the old book entry.
     */
    suspend fun updatePreferences(bookName: String, preferences: P) {
        dataSource.edit {
            it[sharedPreferenceKey()] = serializer.serialize(inputFilter.filter(preferences))
        }
        dataSource.edit {
            it[bookPreferenceKey(bookName)] = serializer.serialize(outputFilter.filter(preferences))
        }
    }

    /**
     * stateIn suspends until the first combined value arrives, so this returns with a current
     * value already held.
     */
    suspend fun observeBook(
        bookName: String): PreferencesManager<P> {
        // This scope keeps the state collecting and is handed to PreferencesManager along with it.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        // A missing entry falls back to the constructor's preferences.
        val sharedPreferences = dataSource.data
            .map { it[sharedPreferenceKey()] }
            .map { json -> json?.let { serializer.deserialize(it) } ?: preferences }
        val bookPreferences = dataSource.data
            .map { it[bookPreferenceKey(bookName)] }
            .map { json -> json?.let { serializer.deserialize(it) } ?: preferences }
        // Book-specific values override the shared ones
        val state = combine(sharedPreferences, bookPreferences) { shared, book -> shared + book }
            .stateIn(coroutineScope)
        return PreferencesManager(state, coroutineScope) { updatePreferences(bookName, it) }
    }

    /**
     * Class Foo gives key shared-Foo; a class with no simple name gives shared-null.
     */
    private fun sharedPreferenceKey() =
        stringPreferencesKey("shared-${preferencesClass.simpleName}")

    private fun bookPreferenceKey(bookName: String) =
        stringPreferencesKey("book-$bookName")
    
}
