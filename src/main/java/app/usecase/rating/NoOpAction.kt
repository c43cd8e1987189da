package app.usecase.rating

import kotlin.jvm.internal.Lambda

/**
 * `Function0<Unit>` that does nothing, with two shared instances.
 */
class NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() { /* no-op */ }

    /**
     * These are two distinct instances, although both do nothing.
     */
    companion object {
        val First = NoOpAction()
        val Second = NoOpAction()
    }
}
