/*
 * Wraps one call to ContentRequest.scrollToItem with an Int target as a two-argument suspend
 * lambda, written as a hand-built coroutine state machine. invoke builds a fresh copy through
 * create, carrying index and target over, and starts it with Unit. state is 0 before the call and
 * 1 after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.sheet

import app.coroutines.flow.CoroutineScope
import app.util.Intrinsics
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class IntSuspendLambda : SuspendLambda, (Any?, Any?) -> Any? {
    val index: ContentRequest
    val target: Int
    var state: Int = 0

    constructor(index: ContentRequest, target: Int, completion: Continuation<Any?>?) : super(
        2,
        completion
    ) {
        this.index = index
        this.target = target
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return IntSuspendLambda(this.index, this.target, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Continuation<*>
        ) as IntSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * On the first run the call is made. If it suspends, the marker is returned, and the resume
     * enters with state 1, where a failed result is rethrown and otherwise Unit is returned. Any
     * other state throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED

        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                Intrinsics.throwOnFailure(result)
            }
        } else {
            Intrinsics.throwOnFailure(result)
            state = 1
            if (index.scrollToItem(target, this) === suspended) {
                return suspended
            }
        }

        return Unit
    }
}
