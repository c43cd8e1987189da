/*
 * Exposes ViewParent.parent as a Function1Action, with GET_PARENT as a shared instance; invoke
 * yields null when there is no parent.
 */
package viewtraversal

import android.view.ViewParent
import lc.Function1Action

class GetParentFunction : Function1Action<ViewParent, ViewParent?> {
    companion object {
        val GET_PARENT = GetParentFunction()
    }

    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
