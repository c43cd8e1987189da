/*
 * Pairs an optional header text and a fixed item list with a separate observable header UiState.
 * Equality, hash and toString use only items and headerText. Two models that differ only in header
 * state therefore compare equal.
 */
package app.content.ui

import androidx.compose.runtime.mutableStateOf
import app.network.PriceFormat

class ContextualMenuModel(
    val headerText: PriceFormat?,
    val items: List<Any>
) {

    /**
     * Backed by mutableStateOf, so a composable that reads getHeaderState recomposes after
     * setHeaderState.
     */
    private val headerState = mutableStateOf<UiState?>(null)

    fun getHeaderState(): UiState? = headerState.value

    fun setHeaderState(value: UiState?) {
        headerState.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextualMenuModel) return false
        if (this.items != other.items) return false
        if (this.headerText != other.headerText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null header contributes 0, which matches the null-tolerant comparison in equals.
        result = 31 * result + (headerText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ContextualMenuModel(items=$items, headerText=$headerText)"
}
