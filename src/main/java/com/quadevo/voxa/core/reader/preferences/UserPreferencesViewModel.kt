package com.quadevo.voxa.core.reader.preferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.preferences2.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.readium.r2.navigator.preferences.Configurable

/**
 * The navigator preferences of the open book (ReaderViewModel.preferencesViewModel): bind hands the
 * stored preferences, and each later change, to the navigator while the screen is started.
 * Written from its callers (EpubReaderFragment).
 */
class UserPreferencesViewModel<S : Configurable.Settings, P : Configurable.Preferences<P>>(
    private val viewModelScope: CoroutineScope,
    val preferencesManager: PreferencesManager<P>,
) {
    fun bind(configurable: Configurable<S, P>, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                preferencesManager.preferences.collect { configurable.submitPreferences(it) }
            }
        }
    }

    fun submit(preferences: P) {
        viewModelScope.launch { preferencesManager.setPreferences(preferences) }
    }
}
