package app.download.indicator

import androidx.compose.runtime.MutableState

/**
 * Selection is exposed as a MutableState rather than as a plain boolean.
 */
interface NamedSelectable {
    val displayName: String

    val selected: MutableState<Boolean>?
}
