package app.compose.player

import androidx.compose.runtime.mutableStateOf

/**
 * State holder for the library screen; the last state holds the list of items.
 */
class LibraryState {
    val sectionState = mutableStateOf<Any?>(null)
    val primaryItemState = mutableStateOf<Any?>(null)
    val secondaryItemState = mutableStateOf<Any?>(null)
    val tertiaryItemState = mutableStateOf<Any?>(null)
    /**
     * This stays null until a list is assigned, so items() can tell "not yet known" apart from an
     * empty list.
     */
    val itemsState = mutableStateOf<List<*>?>(null)

    fun items(): List<*>? = itemsState.value
}
