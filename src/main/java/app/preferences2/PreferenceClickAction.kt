/*
 * Runs on a click: flips or clears the preference according to mode, then calls onDone.
 */
package app.preferences2

import org.readium.r2.navigator.preferences.Preference
import org.readium.r2.navigator.preferences.clear
import org.readium.r2.navigator.preferences.toggle

internal class PreferenceClickAction(
    private val preference: Preference<*>,
    private val onDone: () -> Unit,
    private val mode: Int) : Function0<Unit> {
    /**
     * The cast is unchecked, so mode 1 needs a preference holding Boolean values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Mode 1 toggles a boolean preference, any other mode clears it
        if (mode == 1) {
            (preference as Preference<Boolean>).toggle()
        } else {
            preference.clear()
        }
        this.onDone()
    }
}
