/*
 * Adapts a fixed FilterItem into a function of GoalUiState that ignores the state it is given.
 */
package app.filter

import filters.FilterItem
import goals.GoalUiState

internal class ItemConsumer(
    private val target: FilterItem,
    private val kind: Int
) : (GoalUiState) -> FilterItem {
    override fun invoke(it: GoalUiState): FilterItem {
        return when (kind) {
            0 -> target
            else -> target
        }
    }
}
