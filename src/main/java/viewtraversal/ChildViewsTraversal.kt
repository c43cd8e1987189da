package viewtraversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

// Yields every descendant of the group depth-first, each view before its own children.
internal suspend fun SequenceScope<View>.childViewsTraversal(group: ViewGroup) {
    for (i in 0 until group.childCount) {
        val childView = group.getChildAt(i)
        yield(childView)
        if (childView is ViewGroup) {
            // Each nesting level adds one sequence; children are read only as items are pulled.
            yieldAll(sequence { childViewsTraversal(childView) })
        }
    }
}
