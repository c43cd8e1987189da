/*
 * On resumption stores the result in L and calls he.a_2.s0 again with this continuation, which
 * carries C, L and M.
 */
package Ad

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of a suspending call that is resumed through [he.a_2.s0]. */
internal class B0_2(completion: Continuation<kotlin.Any?>?) :
    ContinuationImpl(completion) {
    @JvmField var C: kotlin.jvm.internal.D_2? = null
    @JvmField var L: kotlin.Any? = null

    @JvmField var M: kotlin.Int = 0

    final override fun invokeSuspend(`$result`: kotlin.Any?): kotlin.Any? {
        this.L = `$result`
        // Sets only the sign bit, so 3 becomes Int.MIN_VALUE + 3.
        this.M = M or kotlin.Int.MIN_VALUE
        return he.a_2.s0(0L, null, this)
    }
}
