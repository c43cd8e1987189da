/*
 * Reference-counts a pinned entry. The first retain adds it to pinnedItemList's pinned collection
 * and retains its successor, and the last release undoes both; all four properties are Compose
 * state.
 */
package app.sheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PinnedItemHandle(
    val key: Any?,
    val pinnedItemList: UiState
) {
    var index by mutableIntStateOf(-1)
    var refCount by mutableIntStateOf(0)
    var chainedItem by mutableStateOf<PinnedItemHandle?>(null)
    var successorItem by mutableStateOf<PinnedItemHandle?>(null)

    fun retain(): PinnedItemHandle {
        if (refCount == 0) {
            pinnedItemList.pinned.add(this)
            // Records the successor retained now, so release drops that same one even if
            // successorItem changes later.
            chainedItem = successorItem?.retain()
        }
        refCount += 1
        return this
    }

    fun release() {
        check(refCount > 0) { "Release should only be called once" }
        refCount -= 1
        if (refCount == 0) {
            pinnedItemList.pinned.remove(this)
            chainedItem?.release()
            chainedItem = null
        }
    }
}
