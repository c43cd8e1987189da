/*
 * A shared one-argument function object that ignores its Int and returns null.
 */
package app.sheet

import kotlin.jvm.internal.Lambda

class NullaryLambda(arity: Int) : Lambda<Any?>(arity), Function1<Int, Any?> {
    override fun invoke(arg1: Int): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullaryLambda(1)
    }
}
