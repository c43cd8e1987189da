/*
 * A single shared one-argument function object whose invoke ignores its argument and does nothing.
 */
package app.library.ui

import kotlin.jvm.internal.Lambda

class ItemClickHandler(arity: Int) : Lambda<Unit>(arity), Function1<Nothing, Unit> {
    companion object {
        @JvmField
        val Instance = ItemClickHandler(1)
    }

    override fun invoke(it: Nothing) {
    }

}
