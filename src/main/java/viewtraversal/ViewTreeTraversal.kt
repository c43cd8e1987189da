package viewtraversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

// Yields the view itself followed by all of its descendants.
suspend fun SequenceScope<View>.viewTreeTraversal(view: View) {
    // A view that is not a group yields only itself.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(sequence { childViewsTraversal(view) })
    }
}
