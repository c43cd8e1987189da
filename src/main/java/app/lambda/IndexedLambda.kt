package app.lambda

import kotlin.jvm.internal.Lambda

/**
 * A lambda class of [arity] arguments whose body [kind] picks (as R8 merges the app's lambdas),
 * written from its one use, HomeDefaults' shared instance of kind 23 with no arguments: a
 * default callback that does nothing.
 */
class IndexedLambda(@JvmField val kind: Int, arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() = Unit
}
