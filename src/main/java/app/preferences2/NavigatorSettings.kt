package app.preferences2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.R
import kotlinx.coroutines.launch
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.preferences.Theme

/**
 * The reader settings sheet's content (SettingsBottomSheet): the EPUB's font size (a quarter step
 * each way, from half to twice the normal size) and theme, stored through the book's preferences
 * in the navigator-preferences DataStore, which the navigator then takes. A PDF's preferences have
 * neither, so the sheet is empty for it. Written from its caller.
 */
@Composable
fun NavigatorState.Settings() {
    @Suppress("UNCHECKED_CAST")
    val manager = (preferencesManager as PreferencesManager<Any?>).takeIf { it.preferences.value is EpubPreferences } ?: return
    val preferences by manager.preferences.collectAsState()
    val current = preferences as EpubPreferences
    val scope = rememberCoroutineScope()
    fun set(changed: EpubPreferences) {
        scope.launch { manager.setPreferences(changed) }
    }
    val fontSize = current.fontSize ?: 1.0
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.reader_settings_font_size))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { set(current.copy(fontSize = (fontSize - 0.25).coerceAtLeast(0.5))) }) { Text("A−") }
            Text("${(fontSize * 100).toInt()}%", Modifier.padding(vertical = 12.dp))
            TextButton(onClick = { set(current.copy(fontSize = (fontSize + 0.25).coerceAtMost(2.0))) }) { Text("A+") }
        }
        Text(stringResource(R.string.reader_settings_theme))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Theme.values().forEach { theme ->
                TextButton(onClick = { set(current.copy(theme = theme)) }) { Text(theme.name.lowercase().replaceFirstChar { it.uppercase() }) }
            }
        }
    }
}
