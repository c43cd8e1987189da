/*
 * Calls a composable again with stored arguments. Kind 0 calls ProgressRing with content as the
 * modifier, and any other kind calls a8.c_2.i with content as a Function0. The stored changed
 * value, with bit 0 set and passed through l_2.z, is the one used; the changed argument received
 * by recompose is never read.
 */
package app.download.indicator

import kotlin.jvm.internal.Lambda

class SpacedComposableLambda(
    @JvmField val size: Float,
    @JvmField val content: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun recompose(composer: N.l_2, changed: Int) {
        when (kind) {
            0 -> ProgressRing(size, content as Z.p_2?, composer, kotlin.jvm.internal.l_2.z(this.changed or 1), defaults)
            else -> a8.c_2.i(size, content as Function0<*>?, composer, kotlin.jvm.internal.l_2.z(this.changed or 1), defaults)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                recompose(p1 as N.l_2, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                recompose(p1 as N.l_2, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
