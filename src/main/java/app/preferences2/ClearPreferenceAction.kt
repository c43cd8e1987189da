/*
 * Clears an enum preference, then runs the onDone callback so the caller can react to the change.
 */
package app.preferences2

import org.readium.r2.navigator.preferences.EnumPreference
import org.readium.r2.navigator.preferences.clear

internal class ClearPreferenceAction(
    private val preference: EnumPreference<*>,
    private val onDone: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        preference.clear()
        this.onDone()
    }
}
