/*
 * ContinuationImpl subclass whose invokeSuspend stores the incoming result, marks label and calls
 * AppExtensions.awaitValue again with itself as the continuation.
 */
package app.viewmodel

import androidx.lifecycle.z_2
import app.util.AppExtensions
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.D_2

internal class SuspendContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var owner: z_2? = null

    var deferred: D_2? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets only the sign bit and keeps the lower label bits as they were.
        this.label = this.label or (Int.MIN_VALUE)
        return AppExtensions.awaitValue(null, this)
    }
}
