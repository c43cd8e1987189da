/*
 * Ignores its integer argument, which is still cast, so a non-Number throws. It calls v3.z_2.A
 * with the stored kind, state, modifier and extraFlags, and with flags given bit 0 and passed
 * through l_2.z.
 */
package app.download.indicator

import kotlin.jvm.internal.Lambda

class ProgressRingLambda(
    @JvmField val kind: Int,
    @JvmField val state: D.I_2?,
    @JvmField val modifier: Z.p_2?,
    @JvmField val flags: Int,
    @JvmField val extraFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as N.l_2
        (p2 as Number).toInt()
        val updatedFlags = kotlin.jvm.internal.l_2.z(flags or 1)
        v3.z_2.A(kind, state, modifier, composer, updatedFlags, extraFlags)
        return Unit
    }
}
