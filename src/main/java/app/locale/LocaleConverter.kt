/*
 * Converts a Compose LocaleList into an android.os.LocaleList, either wrapped in a LocaleSpan or
 * set on a TextPaint; list order is kept, so the first locale stays the preferred one.
 */
package app.locale

import android.os.LocaleList
import android.text.TextPaint
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale

object LocaleConverter {
    fun toLocaleSpan(localeList: androidx.compose.ui.text.intl.LocaleList): Any {
        // The cast to AndroidLocale reaches each entry's java.util.Locale.
        val androidList = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
        return LocaleSpan(LocaleList(*androidList))
    }

    fun applyTextLocales(textPaint: TextPaint, localeList: androidx.compose.ui.text.intl.LocaleList) {
        val androidList = localeList.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
        textPaint.textLocales = LocaleList(*androidList)
    }
}
