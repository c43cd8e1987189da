/*
 * Same as SuspendLambda, but built on BaseContinuationImpl and with arity and toString final, so
 * subclasses cannot change how it prints.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaBase(public final override val arity: Int, completion: Continuation<Any?>?) : BaseContinuationImpl(completion), FunctionBase<Any?> {
    public final override fun toString(): String = if (completion == null)
        Reflection.renderLambdaToString(this) // this is lambda
    else
        super.toString() // this is continuation
}
