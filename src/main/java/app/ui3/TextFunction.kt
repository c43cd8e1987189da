/*
 * Text helpers picked by kind: kind 1 writes a number's low byte as two hex digits, other nonzero
 * kinds title-case a string's first character, and kind 0 only casts to View.
 */
package app.ui3

import android.content.res.Resources
import android.view.View
import java.util.Locale

internal class TextFunction(private val kind: Int) : Function1<Any?, Any?> {
    companion object {
        val HEX_FORMATTER = TextFunction(1)
        val CAPITALIZER = TextFunction(2)
    }

    /**
     * Example for kind 1: 10 gives "0a", 300 keeps byte 44 and gives "2c", and -1 gives "ff".
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            p as View
            Unit
        }

        // Hex string of the value's unsigned byte
        1 -> ((p as Number).toByte().toInt() and 0xFF).toString(16).padStart(2, '0').takeLast(2)

        else -> {
            val text = p as String
            // An empty string comes back unchanged, so text[0] is never read on it.
            if (text.length > 0) {
                // Title-case the first character with the system locale
                val locale = Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
                StringBuilder().append(text[0].titlecase(locale))
                    .append(text.substring(1)).toString()
            } else text
        }
    }
}
