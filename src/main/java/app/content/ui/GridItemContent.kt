/*
 * Holds a composable and runs it as an extension on LazyGridItemScope, without using the scope.
 */
package app.content.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class GridItemContent(val content: @Composable () -> Unit) {
    @Composable
    fun LazyGridItemScope.renderItem() {
        content()
    }
}
