/*
 * Applies a value picked by the caller to an enum preference, with mode choosing whether a repeat
 * pick clears or sets it, and then runs the onDone callback.
 */
package app.preferences2

import org.readium.r2.navigator.preferences.EnumPreference
import org.readium.r2.navigator.preferences.clear

internal class EnumPreferenceSetter<T>(
    private val preference: EnumPreference<T>, 
    private val onDone: () -> Unit,
    private val mode: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        when (mode) {
            // Picking the current value again clears the preference
            0 -> if (value == preference.value) {
                preference.clear()
            } else {
                preference.set(value)
            }
            else -> preference.set(value)
        }
        // Runs after every branch, including a clear.
        onDone()
    }
}
