/*
 * Holds a library card's type and an observable count. Compose readers of countState or derived
 * recompose when setCount stores a new value. Two models compare equal whenever their types match.
 */
package app.download.indicator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.quadevo.voxa.compose.atoms.LibraryCardType

/**
 * UI model for a single library card.
 */
class LibraryCardModel(
    val type: LibraryCardType
) {
    val countState: MutableState<Int?> = mutableStateOf(null)

    /**
     * derivedStateOf re-reads countState, so derived holds the same value and notifies readers
     * only when that value changes.
     */
    val derived: State<Int?> = derivedStateOf { countState.value }

    fun setCount(value: Int?) {
        countState.value = value
    }

    /**
     * Equality and hashCode ignore the count. Models of the same type with different counts are
     * therefore equal and collide as keys in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LibraryCardModel) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "LibraryCardModel(type=$type)"
    }
}
