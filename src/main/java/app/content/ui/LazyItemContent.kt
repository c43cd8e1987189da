/*
 * Holds a composable and runs it as an extension on LazyItemScope, without using the scope.
 */
package app.content.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemContent(val content: @Composable () -> Unit) {
    @Composable
    fun LazyItemScope.renderItem() {
        content()
    }
}
