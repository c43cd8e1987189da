package app.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * The settings' view model as app.ui4.ModifierLambda's share row reads it: the row's subtitle.
 * Written from that call, with only the member it reads.
 */
class SettingsViewModel : ViewModel() {
    val subtitle = mutableStateOf<String?>(null)
}
