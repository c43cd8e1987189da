/*
 * Holds a header title plus three observable Compose states: a selected option, an expanded flag
 * and a pending option. Equality, hashing and toString use only the title, so two models with the
 * same title compare equal even when their states differ.
 */
package app.content.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.network.StringResource

class HeaderWithOptionModel(
    val title: StringResource
) {
    /**
     * With structural equality, writing a value equal to the current one does not notify readers.
     */
    val selectedOption = mutableStateOf<Any?>(null, structuralEqualityPolicy())
    val isExpanded = mutableStateOf(false, structuralEqualityPolicy())
    val pendingOption = mutableStateOf<Any?>(null, structuralEqualityPolicy())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderWithOptionModel) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "HeaderWithOptionModel(title=$title)"
    }
}
