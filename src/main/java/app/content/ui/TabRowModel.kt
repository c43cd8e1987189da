/*
 * Holds a row's tabs and a Compose state with the selected tab id.
 */
package app.content.ui

import androidx.compose.runtime.mutableStateOf
import app.download.indicator.TabModel

data class TabRowModel(
        val tabModels: List<TabModel>
) {
    /**
     * Selection starts on the first tab, so an empty list throws IndexOutOfBoundsException.
     */
    val selectedTab = mutableStateOf(tabModels[0].tabId)
}
