/*
 * Writes a picked value to a preference according to mode, then calls onDone.
 */
package app.preferences2

import org.readium.r2.navigator.preferences.Color
import org.readium.r2.navigator.preferences.Preference

internal class PreferenceSetter(
    private val preference: Preference<*>,
    private val onDone: () -> Unit,
    private val mode: Int) : 
    (Any?) -> Unit {
    /**
     * Mode 0 accepts a null color; other modes cast to a non-null Boolean, so a null value throws
     * there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Mode 0 sets a color preference, any other mode a boolean one
        when (mode) {
            0 -> (preference as Preference<Color>).set(value as Color?)
            else -> (preference as Preference<Boolean>).set(value as Boolean)
        }
        this.onDone()
    }
}
