/*
 * Wraps the panel's scope, dismiss callback and preference objects in a composable function
 * object. Invoking it passes all seventeen values unchanged, in constructor order, to
 * PreferencesPanelContent.
 */
package app.preferences2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import org.readium.r2.navigator.preferences.ColumnCount
import org.readium.r2.navigator.preferences.EnumPreference
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.navigator.preferences.ImageFilter
import org.readium.r2.navigator.preferences.Preference
import org.readium.r2.navigator.preferences.RangePreference
import org.readium.r2.navigator.preferences.TextAlign
import org.readium.r2.navigator.preferences.Theme

/**
 * imageFilter, textAlign and pageMargins are nullable and are forwarded as null when absent; the
 * rest are required.
 */
class PreferencesPanel(
    val scope: ColumnScope,
    val onDismiss: () -> Unit,
    val fontFamily: Preference<FontFamily>,
    val columnCount: EnumPreference<ColumnCount>,
    val publisherStyles: Preference<Boolean>,
    val fontSize: RangePreference<Double>,
    val theme: EnumPreference<Theme>,
    val lineHeight: RangePreference<Double>,
    val letterSpacing: RangePreference<Double>,
    val wordSpacing: RangePreference<Double>,
    val paragraphSpacing: RangePreference<Double>,
    val margins: RangePreference<Double>,
    val scroll: Preference<Boolean>,
    val imageFilter: EnumPreference<ImageFilter>?,
    val verticalText: Preference<Boolean>,
    val textAlign: EnumPreference<TextAlign>?,
    val pageMargins: RangePreference<Double>?
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so adding, removing or reordering a constructor field needs
        // the same change in this call. Otherwise values can land in the wrong parameter where
        // types coincide, as with the many RangePreference<Double> entries.
        PreferencesPanelContent(
            scope, onDismiss, fontFamily, columnCount, publisherStyles, fontSize,
            theme, lineHeight, letterSpacing, wordSpacing, paragraphSpacing, margins,
            scroll, imageFilter, verticalText, textAlign, pageMargins
        )
    }
}
