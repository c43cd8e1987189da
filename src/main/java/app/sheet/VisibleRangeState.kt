/*
 * Publishes, as Compose state, a window of indices around a current index, recomputed only when
 * updateIndex receives a different index.
 */
package app.sheet

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

/**
 * Range of indices around [currentIndex], snapped to a multiple of [chunkSize] and widened
 * by [bufferChunks] items on each side.
 */
class VisibleRangeState(
    currentIndex: Int,
    val chunkSize: Int,
    val bufferChunks: Int
) : State<IntRange> {
    var currentIndex: Int = currentIndex

    val visibleRangeState = mutableStateOf<IntRange> (
        run {
            // Example: index 37 with chunkSize 10 and bufferChunks 5 gives base 30 and range 25
            // until 45, while index 3 gives 0 until 15. A chunkSize of 0 throws
            // ArithmeticException here.
            val chunkBaseIndex = (currentIndex / chunkSize) * chunkSize
            (maxOf((chunkBaseIndex - bufferChunks), 0)) until (chunkBaseIndex + chunkSize + bufferChunks)
        }
    )

    override val value: IntRange by visibleRangeState

    fun updateIndex(newIndex: Int) {
        if (newIndex != currentIndex) {
            currentIndex = newIndex
            val chunkBaseIndex = (currentIndex / chunkSize) * chunkSize
            // An in-chunk move writes an equal IntRange, which mutableStateOf's default structural
            // equality ignores, so readers are not invalidated.
            visibleRangeState.value = (maxOf(chunkBaseIndex - bufferChunks, 0) until (chunkBaseIndex + chunkSize + bufferChunks))
        }
    }
}
