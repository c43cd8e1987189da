/*
 * Supplies, on each call, the system and app locale lists as language tag strings, with a
 * placeholder when a list is blank.
 */
package app.locale3

import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat

internal object LocaleTagProvider {
    val systemLocale: () -> String = {
        ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()
            .takeUnless { it.isBlank() } ?: "unknown"
    }
    /**
     * An empty application locale list gives a blank tag string, which is reported as "not set".
     */
    val appLocale: () -> String = {
        AppCompatDelegate.getApplicationLocales().toLanguageTags().takeUnless { it.isBlank() } ?: "not set"
    }
}
