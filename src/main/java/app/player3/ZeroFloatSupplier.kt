package app.player3

import kotlin.jvm.internal.Lambda

/**
 * Supplier a Float stateless que devolve sempre 0f.
 */
object ZeroFloatSupplier : Lambda<Float>(0), () -> Float {
    /**
     * One shared instance that holds no state between calls.
     */
    override fun invoke(): Float = 0f
}
