package app.preferences2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The navigator preferences of one book (PreferencesRepository.observeBook): the current value,
 * shared values overridden by the book's own, and the way to store new ones.
 */
class PreferencesManager<P>(
    val preferences: StateFlow<P>,
    private val coroutineScope: CoroutineScope,
    private val update: suspend (P) -> Unit,
) {
    suspend fun setPreferences(preferences: P) = update(preferences)
}
