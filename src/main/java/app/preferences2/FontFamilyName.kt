/*
 * Turns a font family into a display name. Null becomes "Original", the sans-serif family becomes
 * "Sans Serif", and any other name passes through unchanged, so the result is never null.
 */
package app.preferences2

import org.readium.r2.navigator.preferences.FontFamily

internal class FontFamilyName : (FontFamily?) -> String? {
    override fun invoke(p1: FontFamily?): String? = p1?.name.let { name ->
        when {
            name == null -> "Original"
            name == FontFamily.SANS_SERIF.name -> "Sans Serif"
            else -> name
        }
    }

    companion object {
        val FONT_FAMILY_NAME = FontFamilyName()
    }
}
