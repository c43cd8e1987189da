/*
 * A single shared zero-argument function object that does nothing and returns Unit when invoked.
 */
package app.library.ui

import kotlin.jvm.internal.Lambda

class UnitLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    companion object {
        @JvmField
        val Instance = UnitLambda(0)
    }

    override fun invoke(): Unit =
        Unit

}
