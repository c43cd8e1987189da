package app.di.modules

/**
 * kind 0 returns the preferences file; any other value closes the scope.
 */
class ScopeCloseAction(
    private val scope: Ke.b_2,
    private val kind: Int
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (this.kind) {
            // Produces the file backing the navigator preferences store.
            0 -> {
                return E3.g_2.E0(W6.f_2.u(scope), "navigator-preferences")
            }
            // Closes the scope and drops its scoped instances.
            else -> {
                scope.i = true
                scope.f = null

                val koin = scope.d
                val scopeName = scope.b
                if (koin.c.w(1)) {
                    koin.c.u("closing scope:'" + scopeName + "'")
                }
                val callbacks = scope.g
                val callbackIterator = callbacks.iterator()
                // Any registered callback makes this throw NullPointerException, so the close
                // completes only when the set is empty.
                if (callbackIterator.hasNext()) {
                    V1.e_2.r(callbackIterator.next())
                    throw NullPointerException()
                }
                callbacks.clear()
                val scopeRegistry = koin.a
                val instanceRegistry = scopeRegistry.a.b
                val doubleReferenceFactories = (instanceRegistry.L as Map<*, *>).values.filterIsInstance<Ee.c_2>()
                for (curFactory in doubleReferenceFactories) {
                    val callback = curFactory.a.g.a
                    val instanceMap = curFactory.b
                    // Each scoped factory's callback gets this scope's instance, which may be
                    // null, before the entry is dropped.
                    callback?.invoke(instanceMap.get(scopeName))
                    instanceMap.remove(scopeName)
                }
                scopeRegistry.c.remove(scopeName)
                return Unit
            }
        }
    }
}
